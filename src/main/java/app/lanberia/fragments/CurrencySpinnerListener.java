package app.lanberia.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.lanberia.model.Currency;

/**
 * Requests the cash withdrawal quote again when the currency (MHR or USD) changes, if the amount
 * field holds a usable number ("", "0", "." and "0." are skipped, as in RateInputWatcher).
 */
class CurrencySpinnerListener implements AdapterView.OnItemSelectedListener {

    private final WithdrawCashFragment fragment;

    CurrencySpinnerListener(final WithdrawCashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String amount = fragment.amountInput.getEnglishText();
        if (!TextUtils.isEmpty(amount) && !amount.equals("0") && !amount.equals(".")
                && !amount.equals("0.")) {
            fragment.showRateLoading(true);
            Currency selected = fragment.currencies.get(position);
            // The amount goes on the selected symbol's side, the other side is sent as null.
            fragment.presenter.submitWithdraw("MHR", selected.getSymbol().equals("MHR") ? amount : null,
                    "USD", selected.getSymbol().equals("USD") ? amount : null);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
