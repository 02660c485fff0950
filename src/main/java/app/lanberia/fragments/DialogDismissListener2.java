package app.lanberia.fragments;

import android.app.Dialog;
import android.view.View;

/**
 * Only dismisses the dialog. The owner is stored but not used in this listener.
 */
class DialogDismissListener2 implements View.OnClickListener {
    final MessageDialogClickListener owner;

    final Dialog dialog;

    DialogDismissListener2(MessageDialogClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
