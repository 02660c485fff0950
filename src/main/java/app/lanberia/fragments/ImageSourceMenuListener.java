/*
 * Handles the choice made in the image source popup. Gallery records FROM_GALLERY and opens the
 * picker. Camera records FROM_CAMERA and opens the camera after the permission check, so
 * pickerSource is set even when the camera does not open. Any other item does nothing, and the
 * listener returns false in every case.
 */
package app.lanberia.fragments;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.lanberia.R;

class ImageSourceMenuListener implements PopupMenu.OnMenuItemClickListener {
  final DocumentUploadFragment fragment;

  ImageSourceMenuListener(DocumentUploadFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onMenuItemClick(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case R.id.item_from_gallery:
        fragment.pickerSource = "FROM_GALLERY";
        fragment.chooseImageFromGallery();
        break;
      case R.id.item_from_camera:
        fragment.pickerSource = "FROM_CAMERA";
        // The camera opens only when checkCameraPermission() returns true.
        if (fragment.checkCameraPermission()) {
          fragment.chooseImageFromCamera();
        }
        break;
      default:
        break;
    }
    return false;
  }
}
