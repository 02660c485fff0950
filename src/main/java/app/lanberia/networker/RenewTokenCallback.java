/*
 * Relays the AuthState reply of a token renewal to the listener of the RenewTokenRequest it was
 * created with, and uses that request's helper for transport failures.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static app.lanberia.response.ResultStatus.ERROR;
import static app.lanberia.response.ResultStatus.SUCCESS;

class RenewTokenCallback implements Callback<ApiResponse<AuthState>> {
    final RenewTokenRequest source;

    RenewTokenCallback(RenewTokenRequest source) {
        this.source = source;
    }

    @Override
    public void onResponse(Call<ApiResponse<app.lanberia.model.AuthState>> call, Response<ApiResponse<app.lanberia.model.AuthState>> response) {
        // A 2xx reply is SUCCESS and any other status is ERROR; both pass the full response, so
        // the caller can read the body or the error body.
        if (response.isSuccessful()) {
            source.listener.responseListener(SUCCESS, response);
        } else {
            source.listener.responseListener(ERROR, response);
        }
    }

    @Override
    public void onFailure(Call<app.lanberia.model.ApiResponse<app.lanberia.model.AuthState>> call, Throwable t) {
        source.helper.handleFailure(source.listener, t);
    }
}
