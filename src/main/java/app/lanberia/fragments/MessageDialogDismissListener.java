/*
 * Click handler that only dismisses the dialog it was given; the click does not use the
 * MessageDialogClickListener it holds.
 */
package app.lanberia.fragments;

import android.app.Dialog;
import android.view.View;

class MessageDialogDismissListener implements View.OnClickListener {
    final MessageDialogClickListener owner;

    final Dialog dialog;

    MessageDialogDismissListener(MessageDialogClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
