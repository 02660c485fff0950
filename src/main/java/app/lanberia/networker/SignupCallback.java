/*
 * Sends the signup reply to the listener held by SignupTokenHandler: SUCCESS for a 2xx code, ERROR
 * for any other, each with the full Response. Calls that fail before a reply are passed to
 * WebHelper.handleFailure with the same listener.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.response.ResultStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignupCallback implements Callback<ApiResponse<AuthState>> {
    final SignupTokenHandler parent;

    SignupCallback(SignupTokenHandler parent) {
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
