/*
 * Reacts to a change of the currency spinner in DepositFragment by asking the fragment to fetch a
 * fresh rate, but only when the amount field already holds a usable number.
 */
package app.lanberia.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.lanberia.model.Currency;

class CurrencySelectionListener implements AdapterView.OnItemSelectedListener {
    final DepositFragment fragment;

    CurrencySelectionListener(DepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        Currency selectedCurrency = fragment.currencies.get(i);
        // Skips the fetch for an empty amount and for the partial entries "0", "." and "0.", so a
        // leading zero or a bare decimal point does not start a request.
        if (!TextUtils.isEmpty(fragment.amountEditText.getEnglishText()) && !fragment.amountEditText.getEnglishText().equals("0") && !fragment.amountEditText.getEnglishText().equals(".") && !fragment.amountEditText.getEnglishText().equals("0."))
            fragment.fetchRate();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
