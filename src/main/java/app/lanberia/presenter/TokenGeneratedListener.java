/*
 * Bridges token generation to the payment-info request for RequestPresenter. On a new token it
 * calls requestPaymentInfo with the previous Call, the token and the request type, and stores the
 * returned Call back in the presenter. On failure it feeds FAILURE with a null response into
 * TokenResponseListener, whose FAILURE case shows the server dialog without reading the response.
 */
package app.lanberia.presenter;

import app.lanberia.networker.WebHelper;
import app.lanberia.response.ResultStatus;

class TokenGeneratedListener implements WebHelper.OnTokenGenerated {

    final String requestType;
    final RequestPresenter requestPresenter;


    TokenGeneratedListener(RequestPresenter requestPresenter, String requestType) {
        this.requestPresenter = requestPresenter;
        this.requestType = requestType;
    }

    @Override
    public void onGenerated(String token) {
        requestPresenter.apiCall = requestPresenter.webHelper.requestPaymentInfo(requestPresenter.apiCall, token, requestType, new TokenResponseListener(this));
    }

    @Override
    public void onFailed() {
        new TokenResponseListener(this).responseListener(ResultStatus.FAILURE, null);
    }
}
