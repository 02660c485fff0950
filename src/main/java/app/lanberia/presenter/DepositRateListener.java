/*
 * Handles the rate reply started by DepositTokenCallback, reaching the DepositSwiftPresenter
 * through the callback's presenter field. The rate spinner is hidden first. Success shows the
 * ExchangeQuote's message text, and each failure status shows an error or dialog.
 */
package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.ExchangeQuote;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class DepositRateListener implements WebHelperInterface {

    final DepositTokenCallback owner;
    DepositRateListener(DepositTokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, Response result) {
        // This is also reached with a null response when token generation fails. The FAILURE
        // branch never reads result, so the null is not dereferenced.
        owner.presenter.view.showRateLoading(false);
        switch (resultStatus){
            case SUCCESS:
                owner.presenter.view.showRate(((ExchangeQuote) ((ApiResponse) result.body()).getResult()).getMessage());
                break;
            case ERROR:
                owner.presenter.view.showError(owner.presenter.errorParser.getErrorResId(result), "");
                break;
            case FAILURE:
                owner.presenter.view.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                owner.presenter.view.showInternetDialog();
                break;
        }
    }
}
