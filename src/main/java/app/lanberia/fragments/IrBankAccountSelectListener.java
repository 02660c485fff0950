/*
 * Tracks the bank account chosen in WithdrawIrBankFragment's account spinner, and turns a pick of
 * the add-new-account entry into a click on the fragment's add account button.
 */
package app.lanberia.fragments;

import android.view.View;
import android.widget.AdapterView;

import app.lanberia.R;
import app.lanberia.model.Account2;

class IrBankAccountSelectListener implements AdapterView.OnItemSelectedListener {

    private final WithdrawIrBankFragment fragment;

    IrBankAccountSelectListener(final WithdrawIrBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Account2 selected = (Account2) fragment.accountSpinner.getSelectedItem();
        // the "add new account" entry opens the add-account flow instead of selecting
        if (selected.get_id().equals(fragment.getResources().getString(R.string.add_new_account))) {
            fragment.addAccountButton.performClick();
        } else {
            // The account is looked up by spinner position in fragment.accounts, so that list must
            // be in the spinner's order; picking the add entry leaves the previous selection in
            // place.
            fragment.selectedAccount = fragment.accounts.get(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
