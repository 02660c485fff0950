/*
 * Routes the result of a paged list request to owner.fragment by status. On success the body is
 * read as an ApiResponse whose result is a PagedResult, and its item list and total go to
 * updateRecyclerView. An error shows a snackbar with the resource id from errorCodeMapper, and a
 * failure or connection problem opens the server or internet dialog.
 */
package app.lanberia.fragments;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.PagedResult;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;

import java.util.ArrayList;

class WebResponseDispatcher implements WebHelperInterface {
    final FetchRunnable owner;

    WebResponseDispatcher(FetchRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void responseListener(ResultStatus status, retrofit2.Response response) {
        switch (status) {
            case SUCCESS:
                owner.fragment.updateRecyclerView((ArrayList) ((PagedResult) ((ApiResponse) response.body()).getResult()).getResult(), ((PagedResult) ((ApiResponse) response.body()).getResult()).getTotal());
                break;
            case ERROR:
                owner.fragment.showError(owner.fragment.errorCodeMapper.getErrorResId(response), "");
                break;
            case FAILURE:
                owner.fragment.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                owner.fragment.showInternetDialog();
                break;
        }
    }
}
