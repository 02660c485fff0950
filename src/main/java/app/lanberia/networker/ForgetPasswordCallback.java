/*
 * Routes the outcome of the forgotten-password request to the listener held by
 * ForgetPasswordTokenHandler. Network or conversion failures go through WebHelper.handleFailure.
 * Every HTTP reply is passed on as SUCCESS for a 2xx code and ERROR for any other code, so the
 * listener must read the body or error body itself.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.response.ResultStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ForgetPasswordCallback implements Callback<ApiResponse<AuthState>> {
    final ForgetPasswordTokenHandler parent;

    ForgetPasswordCallback(ForgetPasswordTokenHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call<ApiResponse<AuthState>> call, Throwable t) {
        parent.helper.handleFailure(parent.listener, t);
    }

    @Override
    public void onResponse(Call<ApiResponse<AuthState>> call, Response<ApiResponse<AuthState>> response) {
        if (response.isSuccessful()) {
            parent.listener.responseListener(ResultStatus.SUCCESS, response);
        } else {
            parent.listener.responseListener(ResultStatus.ERROR, response);
        }
    }
}
