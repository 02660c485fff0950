/*
 * Handles the reply to OrderRialGiftCardPresenter.purchaseRialCard. The loading indicator is
 * hidden, a success opens the success dialog, and failures and connection problems open their own
 * dialogs.
 */
package app.lanberia.presenter;

import app.lanberia.R;
import app.lanberia.response.ResultStatus;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class RialCardPurchaseResponseListener implements WebHelperInterface {
    final OrderRialGiftCardPresenter presenter;

    RialCardPurchaseResponseListener(OrderRialGiftCardPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus status, Response response) {
        presenter.view.showLoading(false);
        switch (status) {
            case SUCCESS:
                presenter.view.showSuccessfulDialog();
                break;
            case ERROR:
                // errorParser is inherited by the presenter and maps the response to a string
                // resource id.
                int errorId=presenter.errorParser.getErrorResId(response);
                // An insufficient-balance error gets its own balance dialog; any other error id
                // goes through the generic showError.
                if(errorId==R.string.error_payment_not_enough)
                    presenter.view.showBalanceDialog();
                else
                    presenter.view.showError(errorId, "");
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
