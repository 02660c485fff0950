package app.lanberia.fragments;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.lanberia.R;

/**
 * Handles the bank account screen's "new account" menu: each item opens the add-account form for
 * its account type (IBAN, card or foreign bank account), with no account to show.
 */
class PopupMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final BankAccountFragment fragment;

    PopupMenuClickListener(BankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.account_iban:
                BankAccountFragment.showAccountDetails(fragment, fragment.getString(R.string.account_iban), null);
                return true;
            case R.id.account_card:
                BankAccountFragment.showAccountDetails(fragment, fragment.getString(R.string.account_card), null);
                return true;
            case R.id.account_bank:
                BankAccountFragment.showAccountDetails(fragment, fragment.getString(R.string.account_bank), null);
                return true;
        }
        return false;
    }
}
