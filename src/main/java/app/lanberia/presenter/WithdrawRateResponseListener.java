/*
 * Handles the withdraw rate response for WithdrawTokenListener, reaching WithdrawCashPresenter
 * through parent.presenter. Rate loading is hidden first. Each named status is then recorded in
 * presenter.status alongside its UI effect, so the presenter keeps the last outcome; success also
 * shows the ExchangeQuote result.
 */
package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.ExchangeQuote;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class WithdrawRateResponseListener implements WebHelperInterface{

    final WithdrawTokenListener parent;

    WithdrawRateResponseListener(WithdrawTokenListener parent) {
        this.parent = parent;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, Response response) {
        parent.presenter.view.showRateLoading(false);
        switch (resultStatus) {
            case INTERNET_CONNECTION_PROBLEM:
                parent.presenter.status = ResultStatus.INTERNET_CONNECTION_PROBLEM;
                parent.presenter.view.showInternetDialog();
                break;
            case FAILURE:
                // This branch never reads response, so the null response passed by
                // WithdrawTokenListener.onFailed is not dereferenced.
                parent.presenter.status = ResultStatus.FAILURE;
                parent.presenter.view.showServerDialog();
                break;
            case ERROR:
                parent.presenter.view.showError(
                        parent.presenter.errorParser.getErrorResId(response), "");
                parent.presenter.status = ResultStatus.ERROR;
                break;
            case SUCCESS:
                parent.presenter.status = ResultStatus.SUCCESS;
                parent.presenter.view.showRate(
                        (ExchangeQuote) ((ApiResponse) response.body()).getResult());
                break;
        }
    }
    
}
