/*
 * Handles the reply to DepositSwiftPresenter.confirmDeposit. The spinner is hidden first. Success
 * hands the Transaction2 unwrapped from the ApiResponse body to the view, and ERROR, FAILURE and
 * INTERNET_CONNECTION_PROBLEM each show their own message or dialog.
 */
package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.Transaction2;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class DepositSwiftResponseListener implements WebHelperInterface {

    final DepositSwiftPresenter presenter;

    DepositSwiftResponseListener(DepositSwiftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, Response result) {
        presenter.view.showLoading(false);
        switch (resultStatus) {
            case SUCCESS:
                // The cast assumes the body's result is a Transaction2; any other type throws
                // ClassCastException.
                presenter.view.successfulRequest((Transaction2) ((ApiResponse) result.body()).getResult());
                break;
            case ERROR:
                presenter.view.showError(presenter.errorParser.getErrorResId(result), "");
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
