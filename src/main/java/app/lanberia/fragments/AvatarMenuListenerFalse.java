/*
 * Handles taps in the profile avatar popup menu. Delete shows the avatar progress and asks the
 * presenter to remove the avatar. Camera and gallery set the fragment's isFreeCrop to false before
 * the presenter requests camera or storage permission.
 */
package app.lanberia.fragments;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.lanberia.R;

class AvatarMenuListenerFalse implements PopupMenu.OnMenuItemClickListener{
    final ProfileEditFragment fragment;

    AvatarMenuListenerFalse(ProfileEditFragment intruder) {
        this.fragment = intruder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.deleteAvatarItem:
                fragment.showAvatarProgress(true, true);
                fragment.presenter.removeAvatar();
                break;
            case R.id.takePhotoItem:
                fragment.isFreeCrop = false;
                this.fragment.presenter.requestCameraPermission(this.fragment, this.fragment.getActivity());
                break;
            case R.id.selectGalleryItem:
                fragment.isFreeCrop = false;
                this.fragment.presenter.requestStoragePermissions(this.fragment, this.fragment.getActivity());
                break;
        }
        // Returns false for every item, whether or not a case matched.
        return false;
    }

}
