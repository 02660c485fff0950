/*
 * Handles a credit-card history response for CreditCardLoadRunnable. The field named presenter
 * holds that runnable, so the real presenter is presenter.presenter. Failures show a dialog or the
 * parsed error; success unwraps the ApiResponse to a PagedResult and hands its item list and total
 * count to the view.
 */
package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.PagedResult;
import app.lanberia.networker.WebHelperInterface;

import java.util.ArrayList;

import retrofit2.Response;

class RecyclerResponseListener implements WebHelperInterface{

    final CreditCardLoadRunnable presenter;

    RecyclerResponseListener(CreditCardLoadRunnable presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, Response response) {
        switch (resultStatus) {
            case INTERNET_CONNECTION_PROBLEM:
                presenter.presenter.view.showInternetDialog();
                break;
            case FAILURE:
                presenter.presenter.view.showServerDialog();
                break;
            case ERROR:
                presenter.presenter.view.showError(presenter.presenter.errorParser.getErrorResId(response), "");
                break;
            case SUCCESS:
                // No branch changes any loading state; the item list is passed on as a raw
                // ArrayList.
                presenter.presenter.view.updateRecyclerView(
                                (ArrayList) ((PagedResult) ((ApiResponse) response.body()).getResult()).getResult(), 
                                ((PagedResult) ((ApiResponse) response.body()).getResult()).getTotal()
                        );
                break;
        }
    }
    
}
