/*
 * Handles one page of the "rialcard" service history fetched by RialCardReloadTask, reaching the
 * report presenter through that task. On success it passes the result list and the PagedResult
 * total to the view's recycler update; other statuses show the error resolved from the response or
 * the server or connection dialog. No loading indicator is touched here.
 */
package app.lanberia.presenter;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.PagedResult;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;

import java.util.ArrayList;

class RialCardListResponseListener implements WebHelperInterface {
    final RialCardReloadTask reloadTask;

    RialCardListResponseListener(RialCardReloadTask presenter) {
        this.reloadTask = presenter;
    }

    @Override
    public void responseListener(ResultStatus status, retrofit2.Response response) {
        switch (status) {
            case SUCCESS:
                // The body is cast unchecked twice, once for the items and once for the total;
                // both come from the same PagedResult.
                reloadTask.presenter.view.updateRecyclerView(
                        (ArrayList) ((PagedResult) ((ApiResponse) response.body()).getResult()).getResult(),
                        ((PagedResult) ((ApiResponse) response.body()).getResult()).getTotal()
                );
                break;
            case ERROR:
                reloadTask.presenter.view.showError(reloadTask.presenter.errorParser.getErrorResId(response), "");
                break;
            case FAILURE:
                reloadTask.presenter.view.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                reloadTask.presenter.view.showInternetDialog();
                break;
            default:

        }
    }
}
