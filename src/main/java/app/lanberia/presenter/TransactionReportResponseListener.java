/*
 * Shows one page of internal history returned for a TransactionReportRefreshTask, reaching the
 * presenter through that task. No loading indicator is touched here, and other statuses show an
 * error or a dialog.
 */
package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.PagedResult;
import app.lanberia.networker.WebHelperInterface;

import java.util.ArrayList;

import retrofit2.Response;

class TransactionReportResponseListener implements WebHelperInterface {
    final TransactionReportRefreshTask refreshTask;

    TransactionReportResponseListener(TransactionReportRefreshTask refreshTask) {
        this.refreshTask = refreshTask;
    }

    @Override
    public void responseListener(ResultStatus status, Response response) {
        switch (status) {
            case SUCCESS:
                // The reply's result is a PagedResult. Its inner result list, cast to a raw
                // ArrayList, and its total are passed to the view in one call.
                refreshTask.presenter.view.updateRecyclerView((ArrayList) ((PagedResult) ((ApiResponse) response.body()).getResult()).getResult(),
                        ((PagedResult) ((ApiResponse) response.body()).getResult()).getTotal());


                break;
            case ERROR:
                refreshTask.presenter.view.showError(refreshTask.presenter.errorParser.getErrorResId(response), "");
                break;
            case FAILURE:
                refreshTask.presenter.view.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                refreshTask.presenter.view.showInternetDialog();
                break;
        }
    }
}
