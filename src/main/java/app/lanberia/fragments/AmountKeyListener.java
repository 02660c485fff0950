/*
 * Reacts to each edit of the QR screen's amount field. A blank or zero-like amount hides the QR
 * image and loader and cancels the pending request; any other amount asks the presenter to
 * generate a token for it.
 */
package app.lanberia.fragments;

import android.text.TextUtils;
import android.view.View;

import app.lanberia.view.custom.TextDiffWatcher;

class AmountKeyListener extends TextDiffWatcher {
    final QrCodeFragment fragment;

    AmountKeyListener(QrCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onTextEdited(String before, String changedText, String beforeText, String afterText) {
        String enteredAmount = fragment.amountInput.getEnglishText();
        // Blank, "0", "." and "0." all count as no amount, so "0.5" reaches generateToken while
        // "0." does not.
        if (TextUtils.isEmpty(enteredAmount) ||
                enteredAmount.equals("0") ||
                enteredAmount.equals(".") ||
                enteredAmount.equals("0.")) {
            fragment.qrImage.setVisibility(View.GONE);
            fragment.loadingView.setVisibility(View.GONE);
            fragment.qrPresenter.cancelRequest();
        } else {
            fragment.qrPresenter.generateToken(enteredAmount);
        }
    }
}
