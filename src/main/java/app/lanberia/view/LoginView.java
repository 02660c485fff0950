/*
 * Callbacks for the login screen: loading, errors, phone check success, sign-up with name and
 * national id, dialogs and the activity.
 */
package app.lanberia.view;

import android.app.Activity;

public interface LoginView {
    void showLoading(Boolean state);
    void showError(Integer id, String content);

    void successfulCheckPhone();
    void signUpUser(String fullname, String nationalId);

    void showServerDialog();
    void showInternetDialog();

    Activity getActivityName();
}
