/*
 * Filters the currency list on each text change. currencies is the full source, originalCurrencies
 * is cleared and refilled with matches, and a new adapter shows them.
 */
package app.lanberia.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.lanberia.R;
import app.lanberia.adapters.CurrencyAdapter;
import app.lanberia.model.UnitEquivalent;

class CurrencyListSearchWatcher implements TextWatcher {

    private final CurrencyListActivity activity;

    CurrencyListSearchWatcher(CurrencyListActivity currencyListActivity){
        activity = currencyListActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text restores all currencies. Otherwise labels are matched case-insensitively by
        // substring, so typing "us" keeps a label such as "US Dollar".
        if (TextUtils.isEmpty(s.toString())) {
            activity.originalCurrencies.clear();
            activity.originalCurrencies.addAll(activity.currencies);
        } else {
            activity.originalCurrencies.clear();
            for (UnitEquivalent drug : activity.currencies) {
                if (drug.getLabel().toLowerCase().contains(s.toString().toLowerCase())) {
                    activity.originalCurrencies.add(drug);
                }
            }
        }

        // update adapter
        activity.listAdapter = new CurrencyAdapter(activity, R.layout.item_currency, activity.originalCurrencies);
        // Rebuilding the adapter keeps the rows and originalCurrencies in step, and the item click
        // listener relies on that for its position.
        activity.listView.setAdapter(activity.listAdapter);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
