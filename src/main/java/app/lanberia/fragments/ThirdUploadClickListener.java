/*
 * Handles the add button of the registration upload view. Below 6 uploads it opens the image
 * source menu at that button and sets uploadType to 204; at 6 or more it only shows the document
 * limit toast.
 */
package app.lanberia.fragments;

import android.widget.Toast;

import app.lanberia.R;
import app.lanberia.view.custom.CustomUploadImage;

class ThirdUploadClickListener implements CustomUploadImage.OnItemClick {
  final DocumentUploadFragment fragment;

  ThirdUploadClickListener(DocumentUploadFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAddClick() {
    if (fragment.regUpload.getUploadCount() < 6) {
      fragment.showPopupMenu(fragment.regUpload.addButton);
      fragment.uploadType = 204;
    } else {
      Toast.makeText(fragment.getActivity(),
        fragment.getResources().getString(R.string.fragment_first_document_limit),
        Toast.LENGTH_SHORT).show();
    }
  }
}
