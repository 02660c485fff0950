/*
 * Handles the result of RequestRemittancePresenter.submitRemittance: it hides the loading
 * indicator for every status, tells the view the request was submitted on success, and otherwise
 * shows the error resolved from the response or the server or connection dialog.
 */
package app.lanberia.presenter;

import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;

class RemittanceResponseListener implements WebHelperInterface {

    final RequestRemittancePresenter presenter;

    RemittanceResponseListener(RequestRemittancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus status, retrofit2.Response response) {
        presenter.view.showLoading(false);
        switch (status) {
            case SUCCESS:
                // No response body is read on success; only the status matters.
                presenter.view.requestSubmitted();
                break;
            case ERROR:
                presenter.view.showError(presenter.errorParser.getErrorResId(response), "");
                break;
            case FAILURE:
                presenter.view.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                presenter.view.showInternetDialog();
                break;
            default:

        }
    }
}
