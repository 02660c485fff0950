/*
 * Acts on the image-source menu. Gallery opens the picker at once, while camera first requests the
 * CAMERA permission and continues in CameraPermissionCallback.
 */
package app.lanberia.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.lanberia.R;

class UploadMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Package-visible so CameraPermissionCallback can reach the fragment through owner.fragment.
     */
    final ImageUploadClickListener owner;

    UploadMenuClickListener(ImageUploadClickListener owner) {
        this.owner = owner;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_open:

                owner.fragment.chooseImageFromGallery();
                break;

            case R.id.action_camera:

                // The permission handler receives both the fragment and its activity, plus the
                // callback that opens the camera on a grant.
                owner.fragment.permissionHandler.requestSinglePermission(owner.fragment, owner.fragment.getActivity(), Manifest.permission.CAMERA, new CameraPermissionCallback(this));
                break;
        }

        // Returning false reports the click to PopupMenu as not consumed, even when an action ran.
        return false;
    }
}
