/*
 * Passes the outcome of a RateInfo request to the WebHelperInterface given at construction as a
 * ResultStatus. Transport failures go to WebHelper.handleFailure unless they come from a cancelled
 * call or a closed socket.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.RateInfo;
import app.lanberia.response.ResultStatus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HelperMessageCallback implements Callback<ApiResponse<RateInfo>> {
    final WebHelper helper;
    final WebHelperInterface listener;

    HelperMessageCallback(WebHelper helper, WebHelperInterface whi) {
        this.helper = helper;
        this.listener = whi;
    }

    @Override
    public void onResponse(Call<ApiResponse<RateInfo>> call, Response<ApiResponse<RateInfo>> response) {
        // A 2xx status gives SUCCESS, while a status such as 400 or 500 gives ERROR with the raw
        // response, so the listener can parse the error body.
        if (response.isSuccessful()) {
            listener.responseListener(ResultStatus.SUCCESS, response);
        } else {
            listener.responseListener(ResultStatus.ERROR, response);
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<RateInfo>> call, Throwable e) {
        // Cancelled calls and closed sockets are not reported as failures
        if (!"Canceled".equals(e.getMessage()) && !"Socket closed".equals(e.getMessage()) && !"Socket is closed".equals(e.getMessage())) {
        helper.handleFailure(listener, e);}
    }
}
