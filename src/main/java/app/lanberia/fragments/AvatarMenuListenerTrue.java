/*
 * Handles the avatar popup's camera and gallery items. It sets the fragment's isFreeCrop to true
 * and then has the presenter request camera or storage permission. There is no delete case, so any
 * other item does nothing.
 */
package app.lanberia.fragments;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.lanberia.R;

class AvatarMenuListenerTrue implements PopupMenu.OnMenuItemClickListener {
    final ProfileEditFragment fragment;

    AvatarMenuListenerTrue(ProfileEditFragment intruder) {
        this.fragment = intruder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.takePhotoItem:
                fragment.isFreeCrop = true;
                this.fragment.presenter.requestCameraPermission(this.fragment, this.fragment.getActivity());
                break;
            case R.id.selectGalleryItem:
                fragment.isFreeCrop = true;
                this.fragment.presenter.requestStoragePermissions(this.fragment, this.fragment.getActivity());
                break;
        }
        return false;
    }
}
