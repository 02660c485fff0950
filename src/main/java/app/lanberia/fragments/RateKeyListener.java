/*
 * Reacts to each edit of the withdraw amount. A blank or zero-like amount stops the rate spinner,
 * cancels the pending request and clears the rate text. Any other amount asks the presenter for
 * the withdraw target using that amount and the fragment's unit.
 */
package app.lanberia.fragments;

import android.text.TextUtils;
import android.view.View;

import app.lanberia.view.custom.TextDiffWatcher;

class RateKeyListener extends TextDiffWatcher {
    final WithdrawSwiftFragment fragment;

    RateKeyListener(WithdrawSwiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onTextEdited(String before, String changedText, String beforeText, String afterText) {
        String withdrawAmount = fragment.amountField.getEnglishText();
        // "0", "." and "0." count as empty, so "0.5" triggers a rate request while "0." does not.
        if (TextUtils.isEmpty(withdrawAmount) ||
                withdrawAmount.equals("0") ||
                withdrawAmount.equals(".") ||
                withdrawAmount.equals("0.")) {
            fragment.showRateLoading(false);
            fragment.presenter.cancelRequest();
            fragment.rateText.setText("");
            fragment.rateText.setVisibility(View.GONE);
        } else {
            // With no accounts loaded, a valid amount does nothing, and any earlier rate text is
            // left as it is.
            if (fragment.accounts.size() > 0) {
                fragment.showRateLoading(true);
                fragment.presenter.loadWithdrawTarget(withdrawAmount, fragment.unit);
            }
        }
    }
}
