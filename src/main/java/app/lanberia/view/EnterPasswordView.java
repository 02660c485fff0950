/*
 * Callbacks for the password step: loading, errors, sign-up with password and confirmation, login
 * success, reset message, failure dialogs and the activity.
 */
package app.lanberia.view;

import android.app.Activity;

public interface EnterPasswordView {
    void showLoading(Boolean state);
    void showError(Integer id, String content);

    void signupUser(String password, String confirmPassword);
    void successfulLogin();
    void successfulResetPassword(String message);

    void showServerDialog();
    void showInternetDialog();

    Activity getActivityName();
}
