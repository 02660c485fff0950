/*
 * Opens the camera on the profile view once permission is granted; the denial callback is empty,
 * so nothing happens then.
 */
package app.lanberia.presenter;

import app.lanberia.utils.PermissionHandler;

class ProfileCameraPermissionListener implements PermissionHandler.OnPermissionResponse {

    final ProfileFragmentPresenter presenter;

    ProfileCameraPermissionListener(ProfileFragmentPresenter presenter) {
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
