/*
 * Watches edits to the deposit amount field: a usable amount makes the DepositFragment fetch a
 * rate, while anything else hides the hint and progress bar and cancels the pending rate call.
 */
package app.lanberia.fragments;

import android.text.TextUtils;
import android.view.View;

import app.lanberia.view.custom.TextDiffWatcher;

class AmountTextWatcher extends TextDiffWatcher{
    private final DepositFragment fragment;

    AmountTextWatcher(DepositFragment intruder) {
        this.fragment = intruder;
    }

    @Override
    protected void onTextEdited(String oldText, String insertedText, String removedText, String text) {
        String text1 = fragment.amountEditText.getEnglishText();
        // The amount is read with English digits. Empty, "0", "." and "0." count as no amount, but
        // "0.5" passes and starts a rate fetch.
        if (!TextUtils.isEmpty(text1) && !text1.equals("0") && !text1.equals(".") && !text1.equals("0.")) {
            fragment.fetchRate();
        }else {
            fragment.amountHint.setVisibility(View.GONE);
            fragment.amountHint.setText("");
            fragment.progressBar.setVisibility(View.GONE);
            if(fragment.rateCall != null){
                fragment.rateCall.cancel();
            }
        }
    }
}
