/*
 * Returns the outcome of a product order submission to the listener kept by
 * SubmitProductOrderTokenHandler. Without an HTTP reply, WebHelper.handleFailure handles it. With
 * one, the listener gets SUCCESS for a 2xx code or ERROR for any other, plus the Response whose
 * body is typed to carry a ServiceOrder.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.ServiceOrder;
import app.lanberia.response.ResultStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SubmitProductOrderCallback implements Callback<ApiResponse<ServiceOrder>> {
    final SubmitProductOrderTokenHandler parent;

    SubmitProductOrderCallback(SubmitProductOrderTokenHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call<ApiResponse<ServiceOrder>> call, Throwable t) {
        parent.helper.handleFailure(parent.listener, t);
    }

    @Override
    public void onResponse(Call<ApiResponse<ServiceOrder>> call, Response<ApiResponse<ServiceOrder>> response) {
        if (response.isSuccessful()) {
            parent.listener.responseListener(ResultStatus.SUCCESS, response);
        } else {
            parent.listener.responseListener(ResultStatus.ERROR, response);
        }
    }
}
