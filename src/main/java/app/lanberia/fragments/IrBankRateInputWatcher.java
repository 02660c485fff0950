/*
 * Requests a fresh exchange quote from WithdrawIrBankFragment's presenter whenever the amount
 * field is edited. If the amount is blank or not yet a nonzero number, it clears the quote
 * instead.
 */
package app.lanberia.fragments;

import android.text.TextUtils;
import android.view.View;

import app.lanberia.model.Currency;
import app.lanberia.view.custom.TextDiffWatcher;

class IrBankRateInputWatcher extends TextDiffWatcher {

    private final WithdrawIrBankFragment fragment;

    IrBankRateInputWatcher(final WithdrawIrBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onTextEdited(final String aTextBefore, final String aTextDeleted,
                                final String aTextInserted, final String aTextAfter) {

        // Reads the whole field rather than the four diff arguments, so every edit sends the full
        // current amount.
        String value = fragment.amountEdit.getEnglishText();
        // For example, typing 0, then a dot, then 5 clears the quote on 0 and 0., then sends a
        // request for 0.5.
        if (TextUtils.isEmpty(value) || value.equals("0") || value.equals(".") || value.equals("0.")) {
            fragment.showRateLoading(false);
            fragment.presenter.cancelRequest();
            fragment.rateText.setText("");
            fragment.rateText.setVisibility(View.GONE);
        } else {
            fragment.showRateLoading(true);
            Currency selected = (Currency) fragment.currencySpinner.getSelectedItem();
            // Only the selected currency's side carries the amount. With IRR selected and 50
            // typed, this calls submitWithdraw("MHR", null, "IRR", "50").
            fragment.presenter.submitWithdraw("MHR", selected.getSymbol().equals("MHR") ? value : null,
                                              "IRR", selected.getSymbol().equals("IRR") ? value : null);
        }
    }
}
