/*
 * Dialog button handler that asks the owning BankAccountFragment's presenter to remove one
 * account, identified by its id and its list position, both fixed when the listener is built.
 */
package app.lanberia.fragments;

import android.content.DialogInterface;

import app.lanberia.model.Account2;

class AccountDeleteClickListener implements DialogInterface.OnClickListener {

    private final BankAccountFragment fragment;
    final Account2 account;
    final int position;

    AccountDeleteClickListener(final BankAccountFragment fragment, final Account2 account,
                               final int position) {
        this.fragment = fragment;
        this.account = account;
        this.position = position;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.presenter.removeAccount(account.get_id(), position);
    }

}
