/*
 * Watches edits to the withdraw fragment's amount field and, when the amount means something, asks
 * the presenter for a rate. Otherwise it cancels any pending request and hides the rate message,
 * working directly on WithdrawCashFragment's fields.
 */
package app.lanberia.fragments;

import android.text.TextUtils;
import android.view.View;

import app.lanberia.model.Currency;
import app.lanberia.view.custom.TextDiffWatcher;

class RateInputWatcher extends TextDiffWatcher {

  final WithdrawCashFragment fragment;

  RateInputWatcher(WithdrawCashFragment fragment) {
    this.fragment = fragment;
  }

  @Override protected void onTextEdited(String previous, String removed, String inserted,
      String current) {

    final String inputAmount = fragment.amountInput.getEnglishText();
    // "", "0", "." and "0." count as no amount, so typing "0.5" starts a request only at its last
    // character.
    final boolean shouldShowRate =
        !TextUtils.isEmpty(inputAmount) && !inputAmount.equals("0") && !inputAmount.equals(".") && !inputAmount
            .equals("0.");

    if (shouldShowRate) {
      fragment.showRateLoading(true);
      final Currency currency = (Currency) fragment.currencySpinner.getSelectedItem();
      final String symbol = currency.getSymbol();
      // The amount goes only into the slot for the selected symbol and the other stays null; for
      // example, USD with "10" calls submitWithdraw("MHR", null, "USD", "10").
      final String cash = symbol.equals("MHR") ? inputAmount : null;
      final String usd = symbol.equals("USD") ? inputAmount : null;
      fragment.presenter.submitWithdraw("MHR", cash,
          "USD", usd);
    } else {
      fragment.showRateLoading(false);
      fragment.presenter.cancelRequest();
      fragment.rateMessage.setText("");
      fragment.rateMessage.setVisibility(View.GONE);
    }
  }
}
