/*
 * Callbacks for an order purchase screen: loading, errors, a success dialog, a profile error,
 * failure dialogs and the activity.
 */
package app.lanberia.view;

import android.app.Activity;

public interface OrderBookPurchaseView {
    void showLoading(Boolean state);
    void showError(Integer id, String content);
    void showSuccessfulDialog();
    void showProfileError(Boolean state);

    void showServerDialog();
    void showInternetDialog();

    Activity getActivityName();
}
