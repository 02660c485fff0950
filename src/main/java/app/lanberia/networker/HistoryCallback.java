/*
 * Delivers the paged transfer-history reply to the listener of the HistoryRangeTokenHandler that
 * enqueued it. Replies with status 200–299 go out as SUCCESS and other statuses as ERROR with the
 * same response. Thrown failures go through WebHelper.handleFailure, which passes a null response.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.PagedResult;
import app.lanberia.model.Transfer2;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static app.lanberia.response.ResultStatus.ERROR;
import static app.lanberia.response.ResultStatus.SUCCESS;

class HistoryCallback implements Callback<ApiResponse<app.lanberia.model.PagedResult<ArrayList<app.lanberia.model.Transfer2>>>> {
    final HistoryRangeTokenHandler owner;

    HistoryCallback(final HistoryRangeTokenHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ApiResponse<app.lanberia.model.PagedResult<ArrayList<app.lanberia.model.Transfer2>>>> call, Response<ApiResponse<PagedResult<ArrayList<Transfer2>>>> response) {
        // A 404 whose error body holds a server code is reported as ERROR, so the listener can
        // still read that body, for example through ErrorCodeMapper.
        if (response.isSuccessful()) {
            owner.listener.responseListener(SUCCESS, response);
        } else {
            owner.listener.responseListener(ERROR, response);
        }
    }

    @Override
    public void onFailure(Call<app.lanberia.model.ApiResponse<app.lanberia.model.PagedResult<ArrayList<app.lanberia.model.Transfer2>>>> call, Throwable t) {
        owner.helper.handleFailure(owner.listener, t);
    }
}
