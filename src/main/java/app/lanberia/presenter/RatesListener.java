/*
 * Delivers the remittance-rate result to RemittancePresenter's view. A success passes the result
 * list to updateRates, an error shows the parsed message, and server or connection problems show
 * their dialogs.
 */
package app.lanberia.presenter;

import app.lanberia.model.ApiResponse;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;
import retrofit2.Response;

import java.util.ArrayList;

class RatesListener implements WebHelperInterface {
    final RemittancePresenter presenter;

    RatesListener(RemittancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus status, Response response) {
        switch (status) {
            case SUCCESS:
                // The result is cast to a raw ArrayList, so a body that is not a list throws
                // ClassCastException.
                presenter.view.updateRates((ArrayList) ((ApiResponse) response.body()).getResult());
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
        }
    }
}
