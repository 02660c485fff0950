/*
 * Hands the login reply to the listener stored in LoginTokenHandler, with the full Response
 * attached. If no response arrives, WebHelper.handleFailure decides what the listener sees.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.response.ResultStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginCallback implements Callback<ApiResponse<AuthState>> {
    final LoginTokenHandler parent;

    LoginCallback(LoginTokenHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call<ApiResponse<AuthState>> call, Throwable t) {
        parent.helper.handleFailure(parent.listener, t);
    }

    @Override
    public void onResponse(Call<ApiResponse<AuthState>> call, Response<ApiResponse<AuthState>> response) {
        // isSuccessful checks only the HTTP code. For example, a 200 gives SUCCESS whatever the
        // body holds, and a 401 gives ERROR.
        if (response.isSuccessful()) {
            parent.listener.responseListener(ResultStatus.SUCCESS, response);
        } else {
            parent.listener.responseListener(ResultStatus.ERROR, response);
        }
    }
}
