/*
 * Opens the camera image picker on the fragment reached through the menu listener's owner once
 * camera permission is granted; a denial does nothing.
 */
package app.lanberia.fragments;

import app.lanberia.utils.PermissionHandler;

class CameraPermissionCallback implements PermissionHandler.OnPermissionResponse {

    private final UploadMenuClickListener parent;

    CameraPermissionCallback(UploadMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionGranted() {

        parent.owner.fragment.chooseImageFromCamera();
    }

    @Override
    public void onPermissionDenied() {

    }
}
