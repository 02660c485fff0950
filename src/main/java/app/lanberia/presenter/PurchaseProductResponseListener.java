/*
 * Handles the result of a product purchase from OrderBookPurchasePresenter, hiding the loading
 * indicator first and then showing the success dialog, the error resolved from the response, or
 * the server or connection dialog. Its handling is the same as PurchaseBookResponseListener's, so
 * a change here may need the same change there.
 */
package app.lanberia.presenter;

import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;

class PurchaseProductResponseListener implements WebHelperInterface {
    final OrderBookPurchasePresenter presenter;
    PurchaseProductResponseListener(OrderBookPurchasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus status, retrofit2.Response response) {
        presenter.view.showLoading(false);
        switch (status) {
            case SUCCESS:
                presenter.view.showSuccessfulDialog();
                break;
            case ERROR:
                Integer err = presenter.errorParser.getErrorResId(response);
                presenter.view.showError(err, "");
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
