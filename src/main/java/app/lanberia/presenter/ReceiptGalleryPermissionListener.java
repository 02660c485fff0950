/*
 * Receives the gallery permission outcome for DepositSwiftReceiptPresenter. A grant opens the
 * image picker through the presenter's view, and a denial does nothing.
 */
package app.lanberia.presenter;

import app.lanberia.utils.PermissionHandler;

class ReceiptGalleryPermissionListener implements PermissionHandler.OnPermissionResponse {

    final DepositSwiftReceiptPresenter owner;

    ReceiptGalleryPermissionListener(DepositSwiftReceiptPresenter owner) {
        this.owner = owner;
    }
    @Override
    public void onPermissionGranted() {
        owner.view.chooseImageFromGallery();
    }

    @Override
    public void onPermissionDenied() {

    }}
