/*
 * Dialog button handler that closes the owning BankAccountFragment's deleteDialog and leaves its
 * accounts unchanged.
 */
package app.lanberia.fragments;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    private final BankAccountFragment fragment;

    DismissClickListener(final BankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.deleteDialog.dismiss();
    }
}
