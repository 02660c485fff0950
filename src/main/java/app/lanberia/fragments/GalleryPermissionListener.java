package app.lanberia.fragments;

import android.content.Intent;

import app.lanberia.R;
import app.lanberia.utils.PermissionHandler;

/**
 * Once the storage permissions are granted, opens an image picker. The picked image returns to the
 * fragment with request code 1020 and goes on to cropping. A denial does nothing.
 */
class GalleryPermissionListener implements PermissionHandler.OnPermissionResponse {
    final RemittanceHistoryDetailsFragment fragment;

    GalleryPermissionListener(RemittanceHistoryDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        fragment.startActivityForResult(Intent.createChooser(galleryIntent,
                fragment.getString(R.string.select_picture)), 1020);
    }

    @Override
    public void onPermissionDenied() { }
}
