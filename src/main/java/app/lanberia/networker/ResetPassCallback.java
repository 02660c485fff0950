/*
 * Passes the password reset reply to the listener kept by ResetPassTokenHandler, with the Response
 * attached. Replies are tagged SUCCESS for 2xx codes and ERROR for any other HTTP code. Failures
 * that produce no reply go to WebHelper.handleFailure along with the same listener.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.response.ResultStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResetPassCallback implements Callback<ApiResponse<AuthState>> {
    final ResetPassTokenHandler parent;

    ResetPassCallback(ResetPassTokenHandler parent) {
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
