/*
 * Recomputes the credit-card charge preview whenever the amount text changes. Zero-like input
 * resets the preview. Any other text shows progress and starts a token-authenticated request, and
 * TokenGeneratedListener receives the amount for its callback.
 */
package app.lanberia.fragments;

import android.text.TextUtils;

import app.lanberia.view.custom.TextDiffWatcher;

class CreditCardAmountTextWatcher extends TextDiffWatcher {

    final CreditCardPaymentFragment fragment;

    CreditCardAmountTextWatcher(CreditCardPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onTextEdited(String before, String after, String removed, String inserted) {
        String amount = this.fragment.amountInput.getEnglishText();
        // Empty or zero-like partial input clears the result and cancels a pending request
        if (TextUtils.isEmpty(amount) || amount.equals("0") || amount.equals(".") || amount.equals("0.")) {
            this.fragment.errorText.setVisibility(android.view.View.GONE);
            this.fragment.errorText.setText("");
            this.fragment.progressBar.setVisibility(android.view.View.GONE);
            if (this.fragment.rechargeCall != null) this.fragment.rechargeCall.cancel();
            return;
        }
        // Values such as "0.5" or "00" are not in the zero-like list above, so they reach this
        // path and trigger a request.
        this.fragment.progressBar.setVisibility(android.view.View.VISIBLE);
        this.fragment.amountInput.setBackgroundResource(app.lanberia.R.drawable.orange_edit_text_shape_background);
        this.fragment.amountLayout.setErrorEnabled(false);
        this.fragment.webHelper.requestWithToken(new TokenGeneratedListener(this, amount));
    }

}
