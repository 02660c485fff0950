/*
 * Finishes the remittance details request for RemittanceHistoryDetailsPresenter. Unlike the
 * button-level listeners, it hides the main progress view. On success it hands the Transaction
 * inside the reply to presenter.showRemittanceDetails, and on failure it shows an error, server or
 * internet dialog.
 */
package app.lanberia.presenter;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.Transaction;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;

import retrofit2.Response;

class MainProgressResponseListener implements WebHelperInterface {
    final RemittanceHistoryDetailsPresenter presenter;

    MainProgressResponseListener(RemittanceHistoryDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus status, Response result) {
        presenter.view.showMainProgress(false);
        switch (status){
            case SUCCESS:
                // The cast assumes the reply body is an ApiResponse<Transaction>. Another body
                // type would fail here with a ClassCastException.
                ApiResponse<Transaction> remittanceDetailsApiResponse=(ApiResponse<Transaction>)result.body();
                presenter.showRemittanceDetails(remittanceDetailsApiResponse.getResult());
                break;
            case ERROR:
                presenter.view.showError(presenter.errorParser.getErrorResId(result),"");
                break;
            case FAILURE:
                presenter.view.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                presenter.view.showInternetDialog();
                break;
        }
    }
}
