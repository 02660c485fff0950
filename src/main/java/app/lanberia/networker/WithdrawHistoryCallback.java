/*
 * Delivers the withdrawal history reply to the listener kept by WithdrawHistoryTokenHandler. If
 * the call ends without an HTTP reply, WebHelper.handleFailure is used. Otherwise the listener
 * gets SUCCESS for a 2xx code and ERROR for any other, with the full Response from which it reads
 * the paged Transaction2 list or the error body.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.PagedResult;
import app.lanberia.model.Transaction2;
import app.lanberia.response.ResultStatus;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WithdrawHistoryCallback implements Callback<ApiResponse<PagedResult<ArrayList<Transaction2>>>> {
    final WithdrawHistoryTokenHandler parent;

    WithdrawHistoryCallback(WithdrawHistoryTokenHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call<ApiResponse<PagedResult<ArrayList<Transaction2>>>> call, Throwable t) {
        parent.helper.handleFailure(parent.listener, t);
    }

    @Override
    public void onResponse(Call<ApiResponse<PagedResult<ArrayList<Transaction2>>>> call, Response<ApiResponse<PagedResult<ArrayList<Transaction2>>>> response) {
        if (response.isSuccessful()) {
            parent.listener.responseListener(ResultStatus.SUCCESS, response);
        } else {
            parent.listener.responseListener(ResultStatus.ERROR, response);
        }
    }
}
