/*
 * Keeps the SWIFT withdrawal screen in step with its account spinner. Picking a real account
 * stores that account and its unit on the fragment. If an amount is already typed, it also asks
 * the presenter for the withdraw target again. Picking the placeholder entry clicks the
 * add-account button instead.
 */
package app.lanberia.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.lanberia.model.Account2;

class AccountSelectListener implements AdapterView.OnItemSelectedListener {

    final WithdrawSwiftFragment owner;

    AccountSelectListener(WithdrawSwiftFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The trailing "new account" entry opens the add-account screen
        if (((Account2) this.owner.accountSpinner.getSelectedItem()).get_id().equals(this.owner.getResources().getString(app.lanberia.R.string.get_new_account))) {
            this.owner.addAccountButton.performClick();
            return;
        }
        // The accounts list is filled before the placeholder is appended to the spinner's list, so
        // it holds only real accounts. The placeholder never reaches this lookup because of the
        // early return above.
        this.owner.selectedAccount = this.owner.accounts.get(position);

        this.owner.unit = this.owner.selectedAccount.getUnit();

        // With no amount typed, only the selection and unit change and no request is made.
        if (!TextUtils.isEmpty(this.owner.amountField.getEnglishText()))
            this.owner.presenter.loadWithdrawTarget(this.owner.amountField.getEnglishText(), this.owner.unit);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
