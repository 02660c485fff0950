/*
 * Click listener for a dialog inside RialGiftCardFragment that first dismisses the dialog and then
 * sends a back press to the dashboard activity.
 */
package app.lanberia.fragments;

import android.app.Dialog;
import android.view.View;

class DismissAndBackClickListener implements View.OnClickListener {

    final RialGiftCardFragment parentFragment;

    final Dialog dialog;

    DismissAndBackClickListener(RialGiftCardFragment parent,Dialog parentDialog) {
        this.parentFragment = parent;
        this.dialog = parentDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        parentFragment.getDashboardActivity().onBackPressed();
    }

}
