/*
 * Forwards the services history reply to the listener kept by ServicesHistoryTokenHandler. A call
 * that ends without an HTTP reply is handed to WebHelper.handleFailure. A reply is passed on as
 * SUCCESS for a 2xx code or ERROR for any other, with the full Response so the listener can read
 * the paged Payment list or the error body.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.PagedResult;
import app.lanberia.model.Payment;
import app.lanberia.response.ResultStatus;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServicesHistoryCallback implements Callback<ApiResponse<PagedResult<ArrayList<Payment>>>> {
    final ServicesHistoryTokenHandler parent;

    ServicesHistoryCallback(ServicesHistoryTokenHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call<ApiResponse<PagedResult<ArrayList<Payment>>>> call, Throwable t) {
        parent.helper.handleFailure(parent.listener, t);
    }

    @Override
    public void onResponse(Call<ApiResponse<PagedResult<ArrayList<Payment>>>> call, Response<ApiResponse<PagedResult<ArrayList<Payment>>>> response) {
        if (response.isSuccessful()) {
            parent.listener.responseListener(ResultStatus.SUCCESS, response);
        } else {
            parent.listener.responseListener(ResultStatus.ERROR, response);
        }
    }
}
