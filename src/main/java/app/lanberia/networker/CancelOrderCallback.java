package app.lanberia.networker;

import app.lanberia.model.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static app.lanberia.response.ResultStatus.ERROR;
import static app.lanberia.response.ResultStatus.SUCCESS;

/**
 * Holds helper and listener directly, with no owner handler, because cancelOrder enqueues it
 * without a token step. 2xx is SUCCESS, other statuses are ERROR, and thrown failures go to
 * handleFailure.
 */
class CancelOrderCallback implements Callback<ApiResponse<app.lanberia.model.ServiceOrder>> {

    final WebHelper helper;
    final WebHelperInterface listener;

    CancelOrderCallback(final WebHelper helper, final WebHelperInterface listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ApiResponse<app.lanberia.model.ServiceOrder>> call, Response<ApiResponse<app.lanberia.model.ServiceOrder>> response) {
        if (response.isSuccessful()) {
            listener.responseListener(SUCCESS, response);
        } else {
            listener.responseListener(ERROR, response);
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<app.lanberia.model.ServiceOrder>> call, Throwable t) {
        helper.handleFailure(listener, t);
    }
}
