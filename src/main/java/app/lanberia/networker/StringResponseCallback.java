/*
 * Retrofit callback that turns a string API response into a ResultStatus for the listener and
 * sends network failures to WebHelper.handleFailure.
 */
package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.lanberia.model.ApiResponse;
import app.lanberia.response.ResultStatus;

class StringResponseCallback implements Callback<ApiResponse<String>> {
    final WebHelper helper;
    final WebHelperInterface listener;

    StringResponseCallback(WebHelper webHelper, WebHelperInterface presentable) {
        this.helper = webHelper;
        this.listener = presentable;
    }

    @Override
    public void onFailure(Call<ApiResponse<String>> call, Throwable th) {
        // Failures whose message is exactly "Canceled", "Socket closed" or "Socket is closed" are
        // dropped silently; a null message or any other text is reported.
        if (!"Canceled".equals(th.getMessage()) && !"Socket closed".equals(th.getMessage()) && !"Socket is closed".equals(th.getMessage())) {
            helper.handleFailure(this.listener, th);
        }
    }

    @Override
    public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
        // A 2xx status maps to SUCCESS and any other status to ERROR; the response goes to the
        // listener either way so it can read the body or error.
        if (response.isSuccessful()) {
            this.listener.responseListener(ResultStatus.SUCCESS, response);
        } else {
            this.listener.responseListener(ResultStatus.ERROR, response);
        }
    }
}
