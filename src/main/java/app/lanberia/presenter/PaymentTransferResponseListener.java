/*
 * Handles the reply to PaymentPresenter.transfer. The loading indicator is hidden for every
 * status. A success passes the Transfer2 result to the view, and an error is turned into a string
 * resource id by the inherited errorParser.
 */
package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.Transfer2;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class PaymentTransferResponseListener implements WebHelperInterface {
    final PaymentPresenter presenter;

    PaymentTransferResponseListener(PaymentPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus status, Response response) {
        presenter.view.showLoading(false);
        switch (status) {
            case SUCCESS:
                // The result must be a Transfer2, or the cast fails.
                presenter.view.successfulTransfer((Transfer2) ((ApiResponse) response.body()).getResult());
                break;
            case ERROR:
                presenter.view.showError(presenter.errorParser.getErrorResId(response), "");
                break;
            // Failures and connection problems each open their own dialog rather than an inline
            // error.
            case FAILURE:
                presenter.view.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                presenter.view.showInternetDialog();

                break;

        }
    }
}
