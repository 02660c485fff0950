/*
 * Handles the add button of the document-upload widget on RemittanceHistoryDetailsFragment. Below
 * six uploads it pops up a menu to choose the image source, handled by UploadMenuClickListener; at
 * six or more it shows a toast.
 */
package app.lanberia.fragments;

import android.widget.PopupMenu;
import android.widget.Toast;

import app.lanberia.R;
import app.lanberia.view.custom.CustomUploadImage;

class ImageUploadClickListener implements CustomUploadImage.OnItemClick {

    /**
     * Package-visible so UploadMenuClickListener can reach the fragment through its owner.
     */
    final RemittanceHistoryDetailsFragment fragment;

    ImageUploadClickListener(RemittanceHistoryDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddClick() {

        if (fragment.documentUpload.getUploadCount() < 6) {

            // The menu is anchored to the upload widget's add button.
            PopupMenu popup = new PopupMenu(fragment.getContext(), fragment.documentUpload.addButton);

            popup.inflate(R.menu.menu_choose_image_type);

            popup.setOnMenuItemClickListener(new UploadMenuClickListener(this));

            popup.show();
        } else {

            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.error_max_img_count), Toast.LENGTH_SHORT).show();
        }
    }
}
