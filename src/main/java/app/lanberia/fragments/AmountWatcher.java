/*
 * Recomputes the deposit rate on every edit of the amount field, reading and updating the shared
 * DepositFragment2 state.
 */
package app.lanberia.fragments;

import android.text.TextUtils;
import android.view.View;

import app.lanberia.view.custom.TextDiffWatcher;

class AmountWatcher extends TextDiffWatcher {

    private final DepositFragment2 fragment;

    AmountWatcher(DepositFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onTextEdited(String sequenceBefore, String deletedWord, String addedWord, String sequenceAfter) {

        String enteredAmount = fragment.amountInput.getEnglishText();

        // Amounts with nothing to price ("", "0", "." and "0.") clear and hide the rate and cancel
        // any pending request instead of sending one.
        if (TextUtils.isEmpty(enteredAmount) || enteredAmount.equals("0") || enteredAmount.equals(".") || enteredAmount.equals("0."))
        {
            fragment.rateText.setText("");
            fragment.rateText.setVisibility(View.GONE);
            fragment.showRateLoading(false);
            fragment.presenter.cancelRequest();
        }
        else if (fragment.accounts.size() > 0) {

            fragment.showRateLoading(true);

            // With the unit checkbox ticked the rate is priced in the chosen currency's unit,
            // otherwise in the selected account's unit.
            fragment.presenter.submitDeposit(enteredAmount, fragment.unitCheckBox.isChecked() ? fragment.selectedCurrency.getUnit() : fragment.unit);
        }
    }
}
