/*
 * Bridges token generation and the rate request for a SWIFT deposit. With a token, it asks
 * WebHelper for a deposit rate and stores the returned call on the presenter. Without one, it
 * reports FAILURE through the same DepositRateListener, so the view shows the server dialog.
 */
package app.lanberia.presenter;

import app.lanberia.networker.WebHelper;
import app.lanberia.response.ResultStatus;

class DepositTokenCallback implements WebHelper.OnTokenGenerated {
    final DepositSwiftPresenter presenter;
    final String accountNumber, bankName;
    DepositTokenCallback(DepositSwiftPresenter presenter, String accountNumber, String bankName) {
        this.presenter = presenter;
        this.accountNumber = accountNumber;
        this.bankName = bankName;
    }

    @Override
    public void onGenerated(String token) {
        presenter.pendingCall = presenter.webHelper.requestRate(presenter.pendingCall, token, "deposit", "swift", accountNumber, bankName, "MHR", null, new DepositRateListener(this));
    }

    @Override
    public void onFailed() {
        new DepositRateListener(this).responseListener(ResultStatus.FAILURE, null);
    }
}
