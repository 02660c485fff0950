/*
 * Reports the UserProfile reply of verifyUser, started by VerifyUserTokenCallback, to that
 * handler's listener.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.UserProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static app.lanberia.response.ResultStatus.ERROR;
import static app.lanberia.response.ResultStatus.SUCCESS;

class VerifyUserCallback implements Callback<ApiResponse<UserProfile>> {
    final VerifyUserTokenCallback owner;

    VerifyUserCallback(final VerifyUserTokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ApiResponse<app.lanberia.model.UserProfile>> call, Response<ApiResponse<app.lanberia.model.UserProfile>> response) {
        // Only 200–299 is SUCCESS; a reply with error code AUTH_SIGNUP_BADCODE, for example,
        // arrives as ERROR, and ErrorCodeMapper can turn it into a message.
        if (response.isSuccessful()) {
            owner.listener.responseListener(SUCCESS, response);
        } else {
            owner.listener.responseListener(ERROR, response);
        }
    }

    @Override
    public void onFailure(Call<app.lanberia.model.ApiResponse<app.lanberia.model.UserProfile>> call, Throwable t) {
        // Thrown failures carry no response and are classified by handleFailure.
        owner.helper.handleFailure(owner.listener, t);
    }
}
