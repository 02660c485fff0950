/*
 * Bridges token generation and the withdraw rate request for WithdrawCashPresenter, holding the
 * four field values until a token arrives.
 */
package app.lanberia.presenter;

import app.lanberia.networker.WebHelper;
import app.lanberia.response.ResultStatus;

/**
 * Waits for a generated token, then requests a withdraw rate over iban using the four captured
 * fields. A failed token generation is shown as FAILURE.
 */
class WithdrawTokenListener implements WebHelper.OnTokenGenerated{

    final WithdrawCashPresenter presenter;
    final String withdrawFieldA; 
    final String withdrawFieldB; 
    final String withdrawFieldC; 
    final String withdrawFieldD; 

    WithdrawTokenListener(WithdrawCashPresenter presenter, String withdrawFieldA, String withdrawFieldB, String withdrawFieldC, String withdrawFieldD) {
        this.presenter = presenter;
        this.withdrawFieldA = withdrawFieldA;
        this.withdrawFieldB = withdrawFieldB;
        this.withdrawFieldC = withdrawFieldC;
        this.withdrawFieldD = withdrawFieldD;
    }

    @Override
    public void onGenerated(String token) {
        // The previous pendingCall is passed in and replaced by the return value of requestRate,
        // so the presenter holds the call this method made.
        presenter.pendingCall = presenter.webHelper.requestRate(presenter.pendingCall,
                token,
                        "withdraw", 
                        "iban", 
                        withdrawFieldA,
                        withdrawFieldB, 
                        withdrawFieldC, 
                        withdrawFieldD, 
                new WithdrawRateResponseListener(this));
    }

    @Override
    public void onFailed() {
        // Reuses the rate listener with a null response: rate loading is hidden, status becomes
        // FAILURE and the server dialog shows, just as for a failed rate call.
        new WithdrawRateResponseListener(this).responseListener(ResultStatus.FAILURE, null);
    }
    
}
