/*
 * Callbacks for the payment screen: errors, a verified recipient's name, phone, amount and status,
 * loading, the finished transfer, camera permission, the QR scanner and its size, a detected code,
 * failure dialogs, and the activity and fragment.
 */
package app.lanberia.view;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.lanberia.model.Transfer2;

public interface PaymentActivityView {
    void showError(Integer id, String content);
    void userVerified(String fullname, String phone, String amount, String shebaStatus);
    void showLoading(Boolean state);
    void successfulTransfer(Transfer2 transfer);
    void cameraPermissionGranted();
    void showScanner();
    void setBarcodeViewSize(int displayHeight, int layoutHeight);
    void detectQr(String value);

    void showServerDialog();
    void showInternetDialog();

    Activity getActivityName();
    Fragment getFragmentName();
}
