package app.lanberia.view;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Callbacks for the receive-payment screen: the generated QR code, sharing it and the loading
 * state.
 */
public interface RequestView {
    void showError(Integer code, String message);

    void showServerDialog();
    void showInternetDialog();

    Activity getActivityName();

    void showLoading(Boolean loading);
    void updateQr(Bitmap qr);
    void share();
}
