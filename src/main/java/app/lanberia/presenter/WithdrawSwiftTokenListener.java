package app.lanberia.presenter;

import app.lanberia.networker.WebHelper;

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
        // The returned call is stored back into pendingCall. onFailed is empty, so a token failure
        // leaves the view unchanged.
        parent.pendingCall=parent.webHelper.requestRate(parent.pendingCall, token, "withdraw", "swift", "MHR", accountNumber, amount, null,new SwiftRateResponseListener(this));
    }

    @Override
    public void onFailed() {

    }
}
