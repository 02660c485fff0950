/*
 * Handles the result of a withdraw cash request. Loading is hidden for every status, and failures
 * show the internet dialog, server dialog or parsed error. Success casts the ApiResponse result to
 * Transaction2 and passes it to successfulRequest.
 */
package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.Transaction2;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class RequestResponseListener implements WebHelperInterface{

    final WithdrawCashPresenter presenter;

    RequestResponseListener(WithdrawCashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, Response response) {
        // Placed before the switch, so a status not named in the switch still clears loading.
        presenter.view.showLoading(false);
        switch (resultStatus) {
            case INTERNET_CONNECTION_PROBLEM:
                presenter.view.showInternetDialog();
                break;
            case FAILURE:
                presenter.view.showServerDialog();
                break;
            case ERROR:
                presenter.view.showError(presenter.errorParser.getErrorResId(response), "");
                break;
            case SUCCESS:
                presenter.view.successfulRequest(
                        (Transaction2) ((ApiResponse) response.body()).getResult());
                break;
        }
    }
    
}
