/*
 * Reacts to the outcome of the camera permission request made by DepositSwiftReceiptPresenter:
 * when it is granted, it opens the camera picker through the presenter's view.
 */
package app.lanberia.presenter;

import app.lanberia.utils.PermissionHandler;

class CameraPermissionCallback implements PermissionHandler.OnPermissionResponse {
    final DepositSwiftReceiptPresenter presenter;

    CameraPermissionCallback(DepositSwiftReceiptPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPermissionGranted() {
        presenter.view.chooseImageFromCamera();
    }

    @Override
    public void onPermissionDenied() {

    }
}
