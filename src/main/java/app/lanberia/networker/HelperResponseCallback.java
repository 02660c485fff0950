/*
 * Passes the outcome of an ExchangeQuote request to the WebHelperInterface given at construction.
 * HTTP results become SUCCESS or ERROR, and transport failures reach WebHelper.handleFailure
 * except those from cancelled calls or closed sockets.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.ExchangeQuote;
import app.lanberia.response.ResultStatus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HelperResponseCallback implements Callback<ApiResponse<ExchangeQuote>> {
    final WebHelper helper;
    final WebHelperInterface listener;

    HelperResponseCallback(WebHelper helper, WebHelperInterface whi) {
        this.helper = helper;
        this.listener = whi;
    }

    @Override
    public void onResponse(Call<ApiResponse<ExchangeQuote>> call, Response<ApiResponse<ExchangeQuote>> response) {
        // isSuccessful covers 200 to 299, so a 404 arrives as ERROR with its response rather than
        // as a failure.
        if (response.isSuccessful()) {
            listener.responseListener(ResultStatus.SUCCESS, response);
        } else {
            listener.responseListener(ResultStatus.ERROR, response);
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<ExchangeQuote>> call, Throwable e) {
        // Cancelled calls and closed sockets are not reported as failures
        if (!"Canceled".equals(e.getMessage()) && !"Socket closed".equals(e.getMessage()) && !"Socket is closed".equals(e.getMessage())) {
        helper.handleFailure(listener, e);}
    }
}
