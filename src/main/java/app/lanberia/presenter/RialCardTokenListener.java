/*
 * Continues a rate request once a token is ready. onGenerated asks for the rialcard service info
 * using the two stored values, and onFailed reports a failure through RateResponseListener without
 * making a network call.
 */
package app.lanberia.presenter;

import app.lanberia.networker.WebHelper;
import app.lanberia.response.ResultStatus;

class RialCardTokenListener implements WebHelper.OnTokenGenerated {
    final OrderRialGiftCardPresenter presenter;
    final String firstValue;
    final String secondValue;

    RialCardTokenListener(OrderRialGiftCardPresenter presenter,String firstValue,String secondValue) {
        this.presenter = presenter;
        this.firstValue=firstValue;
        this.secondValue=secondValue;
    }

    @Override
    public void onGenerated(String token) {

        // The previous pendingCall is passed in and the returned Call is stored, so
        // cancelPendingRequest can cancel this request later.
        presenter.pendingCall = presenter.webHelper.requestServicesInfo(presenter.pendingCall, token, "rialcard", "", firstValue, secondValue, new RateResponseListener(this));

    }

    @Override
    public void onFailed() {
        new RateResponseListener(this).responseListener(ResultStatus.FAILURE, null);
    }
}
