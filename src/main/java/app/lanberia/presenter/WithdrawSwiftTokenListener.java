/*
 * Turns a generated token into a swift withdraw rate request for the stored account number and
 * amount; SwiftRateResponseListener handles the reply.
 */
package app.lanberia.presenter;

import app.lanberia.networker.WebHelper;
import app.lanberia.response.ResultStatus;

class WithdrawSwiftTokenListener implements WebHelper.OnTokenGenerated {
    final WithdrawSwiftPresenter parent;
    final String accountNumber;
    final String amount;

    WithdrawSwiftTokenListener(WithdrawSwiftPresenter parent, String accountNumber, String amount) {
        this.parent = parent;
        this.accountNumber = accountNumber;
        this.amount = amount;
    }

    @Override
    public void onGenerated(String token) {
        // The returned call is stored back into pendingCall.
        parent.pendingCall=parent.webHelper.requestRate(parent.pendingCall, token, "withdraw", "swift", "MHR", accountNumber, amount, null,new SwiftRateResponseListener(this));
    }

    /**
     * A failed token is reported as FAILURE with no response, which clears the rate spinner and
     * shows the server dialog.
     */
    @Override
    public void onFailed() {
        new SwiftRateResponseListener(this).responseListener(ResultStatus.FAILURE, null);
    }
}
