/*
 * Delivers the remittance history reply to the listener kept by RemittanceHistoryTokenHandler.
 * Transport or processing failures are handed to WebHelper.handleFailure. Any HTTP reply is sent
 * as SUCCESS when the code is 2xx and ERROR otherwise. In both cases the listener receives the
 * full Response and extracts the paged Transaction list itself.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.PagedResult;
import app.lanberia.model.Transaction;
import app.lanberia.response.ResultStatus;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RemittanceHistoryCallback implements Callback<ApiResponse<PagedResult<ArrayList<Transaction>>>> {
    final RemittanceHistoryTokenHandler parent;

    RemittanceHistoryCallback(RemittanceHistoryTokenHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call<ApiResponse<PagedResult<ArrayList<Transaction>>>> call, Throwable t) {
        parent.helper.handleFailure(parent.listener, t);
    }

    @Override
    public void onResponse(Call<ApiResponse<PagedResult<ArrayList<Transaction>>>> call, Response<ApiResponse<PagedResult<ArrayList<Transaction>>>> response) {
        if (response.isSuccessful()) {
            parent.listener.responseListener(ResultStatus.SUCCESS, response);
        } else {
            parent.listener.responseListener(ResultStatus.ERROR, response);
        }
    }
}
