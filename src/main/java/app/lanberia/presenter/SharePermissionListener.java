/*
 * Starts the view's share action once permission is granted; a denial does nothing.
 */
package app.lanberia.presenter;

import app.lanberia.utils.PermissionHandler;

class SharePermissionListener implements PermissionHandler.OnPermissionResponse {
    final RequestPresenter presenter;

    SharePermissionListener(RequestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPermissionGranted() {
        presenter.view.share();
    }

    @Override
    public void onPermissionDenied() {

    }
}
