/*
 * Callbacks for a gift card order screen: loading and rate loading, the rate, a balance dialog, a
 * success dialog, profile and general errors, failure dialogs and the activity.
 */
package app.lanberia.view;

import android.app.Activity;

public interface OrderRialGiftCardView {
    void showLoading(Boolean state);
    void showRate(String state);
    void showBalanceDialog();
    void showRateLoading(Boolean state);
    void showSuccessfulDialog();
    void showProfileError(Boolean state);
    void showError(Integer id, String content);

    void showServerDialog();
    void showInternetDialog();

    Activity getActivityName();
}
