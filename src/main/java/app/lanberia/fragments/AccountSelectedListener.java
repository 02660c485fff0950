/*
 * Reacts to a choice in the deposit screen's account spinner. A real account is written into the
 * shared DepositFragment2 fields as the selected account and unit, the rate hint is refreshed, and
 * a rate is requested again when an amount is already typed. The trailing add-account entry
 * instead clicks the add-account button.
 */
package app.lanberia.fragments;

import android.view.View;
import android.widget.AdapterView;

import app.lanberia.R;
import app.lanberia.model.Account2;

class AccountSelectedListener implements AdapterView.OnItemSelectedListener {

    private final DepositFragment2 fragment;

    AccountSelectedListener(DepositFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {

        Account2 account = (Account2) fragment.accountSpinner.getSelectedItem();

        // The add-account placeholder built in updateAccounts uses the addAccount string as its
        // id, so comparing ids tells it apart from real accounts.
        if (account.get_id().equals(fragment.getResources().getString(R.string.addAccount))) {
            fragment.addAccountButton.performClick();
        } else {
            // Real accounts come first in the spinner, in the same order as fragment.accounts, so
            // pos indexes both lists alike.
            fragment.selectedAccount = fragment.accounts.get(pos);
            fragment.unit = fragment.selectedAccount.getUnit();
            fragment.rateHintText.setText(fragment.getString(R.string.hintRate) + fragment.unit + " )");

            if (!fragment.amountInput.getEnglishText().isEmpty()) {
                fragment.presenter.submitDeposit(fragment.amountInput.getEnglishText(), fragment.unit);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
