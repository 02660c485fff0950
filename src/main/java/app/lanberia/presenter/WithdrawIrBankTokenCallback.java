/*
 * Carries the IBAN withdrawal inputs from submitWithdraw until a token is ready, then requests a
 * withdraw rate with them and stores the returned call in presenter.pendingCall. If no token is
 * produced, it sends FAILURE through a WithdrawIrBankRateListener, so status becomes FAILURE and
 * the server dialog appears.
 */
package app.lanberia.presenter;

import app.lanberia.networker.WebHelper;
import app.lanberia.response.ResultStatus;

class WithdrawIrBankTokenCallback implements WebHelper.OnTokenGenerated {

    final WithdrawIrBankPresenter presenter;
    final String iban, amount, currency, description;

    WithdrawIrBankTokenCallback(WithdrawIrBankPresenter presenter, String iban, String amount, String currency, String description) {
        this.presenter = presenter;
        this.iban = iban;
        this.amount = amount;
        this.currency = currency;
        this.description = description;
    }

    @Override
    public void onGenerated(String token) {
        presenter.pendingCall = presenter.webHelper.requestRate(presenter.pendingCall, token, "withdraw", "iban", iban, amount, currency, description, new WithdrawIrBankRateListener(this));
    }

    @Override
    public void onFailed() {
        new WithdrawIrBankRateListener(this).responseListener(ResultStatus.FAILURE, null);
    }
}
