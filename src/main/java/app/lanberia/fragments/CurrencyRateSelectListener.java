package app.lanberia.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.lanberia.model.Currency;

/**
 * Requests the quote again when the currency changes, using the same empty and zero checks as
 * IrBankRateInputWatcher.
 */
class CurrencyRateSelectListener implements AdapterView.OnItemSelectedListener {

    private final WithdrawIrBankFragment fragment;

    CurrencyRateSelectListener(final WithdrawIrBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        Currency selected = fragment.currencies.get(position);
        // Skips "", "0", "." and "0.". Unlike the text watcher, it leaves any earlier quote on
        // screen.
        if (!TextUtils.isEmpty(fragment.amountEdit.getEnglishText())
                && !fragment.amountEdit.getEnglishText().equals("0") &&
                !fragment.amountEdit.getEnglishText().equals(".")
                && !fragment.amountEdit.getEnglishText().equals("0.")) {
            fragment.showRateLoading(true);
            Currency selected2 = (Currency) fragment.currencySpinner.getSelectedItem();
            // The amount goes on the selected symbol's side. With MHR and 10, this calls
            // submitWithdraw("MHR", "10", "IRR", null).
            fragment.presenter.submitWithdraw("MHR", selected2.getSymbol().equals("MHR") ? fragment.amountEdit.getEnglishText() : null,
                                              "IRR", selected2.getSymbol().equals("IRR") ? fragment.amountEdit.getEnglishText() : null);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
