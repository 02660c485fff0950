package app.lanberia.view;

import android.app.Activity;

import app.lanberia.model.Transfer2;

/**
 * Callbacks for the transfer screen: the wallet balance, the verified receiver, the contact
 * picker and the finished transfer.
 */
public interface SendActivityView {
    void showError(Integer code, String message);

    void showServerDialog();
    void showInternetDialog();

    Activity getActivityName();

    void showLoading(Boolean loading);
    void showBalance(String balance);
    void userVerified(String userName, String userLogo, String id);
    void successfulTransfer(Transfer2 transfer);
    void launchContact();
}
