/*
 * Finishes a delete-order request for RemittanceHistoryDetailsPresenter. The button progress is
 * switched off first, so it stops for every outcome. Then success tells the view that the order
 * was deleted, and each failure kind shows its own error, server or internet dialog.
 */
package app.lanberia.presenter;

import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;

import retrofit2.Response;

class DeleteOrderResponseListener implements WebHelperInterface {
    final RemittanceHistoryDetailsPresenter presenter;

    DeleteOrderResponseListener(RemittanceHistoryDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus status, Response result) {
        presenter.view.showButtonsProgress(false);
        switch (status) {
            case SUCCESS:
                presenter.view.deletedOrder();
                break;
            case ERROR:
                // The error text is the string resource id that errorParser gets from the failed
                // response, and the second argument is passed empty.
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
