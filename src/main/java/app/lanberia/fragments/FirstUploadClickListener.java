/*
 * Handles the add button of the invoice upload view. Below 6 uploads it opens the image source
 * menu at that button and sets uploadType to 202; at 6 or more it only shows the document limit
 * toast.
 */
package app.lanberia.fragments;

import android.widget.Toast;

import app.lanberia.R;
import app.lanberia.view.custom.CustomUploadImage;

class FirstUploadClickListener implements CustomUploadImage.OnItemClick {
  final DocumentUploadFragment fragment;

  FirstUploadClickListener(DocumentUploadFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAddClick() {
    if (fragment.invoiceUpload.getUploadCount() < 6) {
      fragment.showPopupMenu(fragment.invoiceUpload.addButton);
      fragment.uploadType = 202;
    } else {
      Toast.makeText(fragment.getActivity(),
        fragment.getResources().getString(R.string.fragment_first_document_limit),
        Toast.LENGTH_SHORT).show();
    }
  }
}
