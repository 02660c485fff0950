/*
 * Routes the three row actions of the bank account list to the owning BankAccountFragment. An
 * attachment tap opens a receipt screen, a row tap shows details and a delete asks for
 * confirmation, the last two through the fragment's static helpers.
 */
package app.lanberia.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.lanberia.R;
import app.lanberia.adapters.BankAccountAdapter;
import app.lanberia.model.Account2;

class BankAccountClickListener implements BankAccountAdapter.OnAccountClickListener {

    private final BankAccountFragment fragment;

    BankAccountClickListener(final BankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccountAttachment(Account2 item, int pos) {
        // The receipt screen gets the localized transfer_receipt string as its type and the
        // account id, and is shown through the dashboard activity.
        Fragment f = new DepositReceiptFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", fragment.getResources().getString(R.string.transfer_receipt));
        bundle.putString("id", item.get_id());
        f.setArguments(bundle);
        fragment.getDashboardActivity().showFragment(f, true);
    }


    @Override
    public void onAccountClick(Account2 item, int pos) {
        BankAccountFragment.showAccountDetails(fragment, item.getType(), item);
    }

    @Override
    public void onAccountDelete(Account2 item, int pos) {
        BankAccountFragment.showDeleteDialog(fragment, item, pos);
    }

}
