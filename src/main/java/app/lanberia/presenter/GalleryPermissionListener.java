/*
 * Opens the gallery picker on the profile view once permission is granted; a denial does nothing.
 */
package app.lanberia.presenter;

import app.lanberia.utils.PermissionHandler;

class GalleryPermissionListener implements PermissionHandler.OnPermissionResponse{

    final ProfileFragmentPresenter presenter;

    GalleryPermissionListener(ProfileFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPermissionGranted() {
        presenter.view.chooseImageFromGallery();
    }

    @Override
    public void onPermissionDenied() {
    }
    
}
