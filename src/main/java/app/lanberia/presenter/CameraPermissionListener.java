/*
 * Receives the result of the camera permission request made in PaymentPresenter.startScanner. A
 * grant tells the view the camera may start, and a denial is only logged.
 */
package app.lanberia.presenter;

import android.util.Log;

import app.lanberia.utils.PermissionHandler;

class CameraPermissionListener implements PermissionHandler.OnPermissionResponse {
    final PaymentPresenter presenter;

    CameraPermissionListener(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPermissionDenied()

    {
        Log.i("dana", "onPermissionDenied: ");

    }

    @Override
    public void onPermissionGranted() {
        presenter.view.cameraPermissionGranted();

    }
}
