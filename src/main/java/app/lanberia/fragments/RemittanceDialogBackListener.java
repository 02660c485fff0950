/*
 * Handler for the button of the remittance success dialog: dismisses the dialog, then triggers a
 * back press on the dashboard activity so the user leaves the request screen.
 */
package app.lanberia.fragments;

import android.app.Dialog;
import android.view.View;

class RemittanceDialogBackListener implements View.OnClickListener {


    final RequestRemittanceFragment owner;

    final Dialog dialog;

    RemittanceDialogBackListener(RequestRemittanceFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.owner.getDashboardActivity().onBackPressed();
    }
}
