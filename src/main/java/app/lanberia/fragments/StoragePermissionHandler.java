/*
 * Receives the storage permission answer: when granted, it captures the fragment's header layout
 * as an image and saves it through fileSharer; a denial does nothing.
 */
package app.lanberia.fragments;

import app.lanberia.utils.PermissionHandler;

class StoragePermissionHandler implements PermissionHandler.OnPermissionResponse {

    final StoragePermissionClickListener clickListener;

    StoragePermissionHandler(StoragePermissionClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onPermissionGranted() {
        clickListener.fragment.fileSharer.save(
                clickListener.fragment.screenshotHelper.captureView(clickListener.fragment.headerLayout),
                clickListener.fragment.getActivity());
    }

    @Override
    public void onPermissionDenied() {

    }
}
