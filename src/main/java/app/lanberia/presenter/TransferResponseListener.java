/*
 * Handles the reply to SendActivityPresenter.transfer. The loading indicator is hidden for every
 * status. A success passes the transfer result to the view, an error shows a string resource id
 * from the inherited errorParser, and failures and connection problems open their own dialogs.
 */
package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.Transfer2;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class TransferResponseListener implements WebHelperInterface {
    final SendActivityPresenter presenter;

    TransferResponseListener(SendActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus status, Response response) {
        presenter.view.showLoading(false);

        switch (status) {

            case SUCCESS:
                // The body's result is cast to Transfer2, so a transfer reply must carry that
                // type.
                presenter.view.successfulTransfer((Transfer2) ((ApiResponse) response.body()).getResult());
                break;

            case ERROR:
                presenter.view.showError(presenter.errorParser.getErrorResId(response), "");
                break;
            // A status outside these four cases only hides the loading indicator.
            case FAILURE:
                presenter.view.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                presenter.view.showInternetDialog();
                break;

        }
    }
}
