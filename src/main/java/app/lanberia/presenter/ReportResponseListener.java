/*
 * Handles a deposit history page requested by ReportLoadRunnable, reaching
 * DepositFragmentPresenter through parent.presenter. Failure statuses show the internet dialog,
 * server dialog or parsed error. Success reads the ApiResponse result as a PagedResult and passes
 * its items and total to updateRecyclerView.
 */
package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.PagedResult;
import app.lanberia.networker.WebHelperInterface;

import java.util.ArrayList;

import retrofit2.Response;

class ReportResponseListener implements WebHelperInterface{

    /**
     * The runnable that sent the request; it also carries the requested page number.
     */
    final ReportLoadRunnable parent;

    ReportResponseListener(ReportLoadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, Response response) {
        switch (resultStatus) {
            case INTERNET_CONNECTION_PROBLEM:
                parent.presenter.view.showInternetDialog();
                break;
            case FAILURE:
                parent.presenter.view.showServerDialog();
                break;
            case ERROR:
                parent.presenter.view.showError(parent.presenter.errorParser.getErrorResId(response), "");
                break;
            case SUCCESS:
                // The body is cast twice, once for the item list and once for the total.
                parent.presenter.view.updateRecyclerView(
                                (ArrayList) ((PagedResult) ((ApiResponse) response.body()).getResult()).getResult(),
                                ((PagedResult) ((ApiResponse) response.body()).getResult()).getTotal()
                        );
                break;
        }
    }
    
}
