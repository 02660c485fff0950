/*
 * Switches the deposit screen between account mode and currency mode when the unit checkbox
 * changes. It swaps which selector and label are visible, updates the rate hint to the active
 * unit, and re-requests the rate in that unit if an amount is entered.
 */
package app.lanberia.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import app.lanberia.R;
import app.lanberia.model.UnitEquivalent;

class UnitSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final DepositFragment2 fragment;

    UnitSwitchListener(DepositFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {

            fragment.unitLabel.setVisibility(View.VISIBLE);
            fragment.unitSelectorLayout.setVisibility(View.VISIBLE);
            fragment.accountLabel.setVisibility(View.GONE);
            fragment.accountSelector.setVisibility(View.GONE);

            // The first tick with no currency chosen defaults to USD, so selectedCurrency is set
            // whenever the box is ticked and its unit can be read below and in AmountWatcher.
            if (fragment.selectedCurrency == null) {

                fragment.selectedCurrency = new UnitEquivalent("USD", "usd");
                fragment.unitText.setText(fragment.selectedCurrency.getUnit());
            }

            fragment.rateHintText.setText(fragment.getString(R.string.hintRate) + fragment.selectedCurrency.getUnit() + " )");
        } else {

            fragment.unitLabel.setVisibility(View.GONE);
            fragment.unitSelectorLayout.setVisibility(View.GONE);
            fragment.accountLabel.setVisibility(View.VISIBLE);
            fragment.accountSelector.setVisibility(View.VISIBLE);

            // Account mode falls back to the unit last set by AccountSelectedListener.
            fragment.rateHintText.setText(fragment.getString(R.string.hintRate) + fragment.unit + " )");
        }

        // Any non-empty amount refetches the rate, priced in the unit that matches the new
        // checkbox state.
        if (!TextUtils.isEmpty(fragment.amountInput.getEnglishText())) {

            fragment.showRateLoading(true);
            fragment.presenter.submitDeposit(fragment.amountInput.getEnglishText(), isChecked ? fragment.selectedCurrency.getUnit() : fragment.unit);
        }
    }
}
