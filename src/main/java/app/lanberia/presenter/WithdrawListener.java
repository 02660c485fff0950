/*
 * Applies a withdraw result to WithdrawSwiftPresenter's view. Loading is turned off for every
 * status, undoing the showLoading(true) in submitWithdraw. A success hands the returned
 * Transaction2 to successfulRequest, and the other statuses show a dialog or parsed error.
 */
package app.lanberia.presenter;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.Transaction2;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;
import retrofit2.Response;

class WithdrawListener implements WebHelperInterface {
    final WithdrawSwiftPresenter presenter;

    WithdrawListener(WithdrawSwiftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus status, Response response) {
        presenter.view.showLoading(false);
        switch (status) {
            case SUCCESS:
                // The body is read only on SUCCESS.
                presenter.view.successfulRequest(((ApiResponse<Transaction2>) response.body()).getResult());
                break;
            case FAILURE:
                presenter.view.showServerDialog();
                break;
            case ERROR:
                presenter.view.showError(presenter.errorParser.getErrorResId(response), "");
                break;
            case INTERNET_CONNECTION_PROBLEM:
                presenter.view.showInternetDialog();
                break;
        }
    }
}
