/*
 * Closes the dialog it was built with when the view it is attached to is clicked.
 */
package app.lanberia.fragments;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    private final SignUpVerifyFragment fragment;

    private final Dialog dialog;

    DialogDismissListener(SignUpVerifyFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
