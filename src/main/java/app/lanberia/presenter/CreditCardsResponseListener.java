/*
 * Handles the result of MyCardsPresenter.loadCards: it hides the loading indicator, then on
 * success hands the page of cards to the view, or shows the error resolved from the response, the
 * server dialog or the connection dialog. The body is cast unchecked to an ApiResponse holding a
 * PagedResult, and its inner list is passed on as a raw ArrayList.
 */
package app.lanberia.presenter;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.PagedResult;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;

import java.util.ArrayList;

class CreditCardsResponseListener implements WebHelperInterface {

    final MyCardsPresenter presenter;
    CreditCardsResponseListener(MyCardsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus status, retrofit2.Response response) {
        // Runs before the switch so the indicator shown by loadCards is hidden for every status.
        presenter.view.showLoading(false);
        switch (status) {
            case SUCCESS:
                presenter.view.updateCards(
                        (ArrayList)((PagedResult) ((ApiResponse) response.body()).getResult()).getResult()
                );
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
