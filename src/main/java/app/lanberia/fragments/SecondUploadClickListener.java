/*
 * Handles the add button of the receipt upload view. Below 6 uploads it opens the image source
 * menu at that button and sets uploadType to 205; at 6 or more it only shows the document limit
 * toast.
 */
package app.lanberia.fragments;

import android.widget.Toast;

import app.lanberia.R;
import app.lanberia.view.custom.CustomUploadImage;

class SecondUploadClickListener implements CustomUploadImage.OnItemClick {
  final DocumentUploadFragment fragment;

  SecondUploadClickListener(DocumentUploadFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAddClick() {
    if (fragment.receiptUpload.getUploadCount() < 6) {
      fragment.showPopupMenu(fragment.receiptUpload.addButton);
      fragment.uploadType = 205;
    } else {
      Toast.makeText(fragment.getActivity(),
        fragment.getResources().getString(R.string.fragment_first_document_limit),
        Toast.LENGTH_SHORT).show();
    }
  }
}
