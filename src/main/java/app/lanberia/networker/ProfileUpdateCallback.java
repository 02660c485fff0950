/*
 * Routes the updateProfile reply enqueued by ProfileUpdateTokenCallback back to that handler's
 * listener, on the main thread through the callback executor that NetworkModule installs.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static app.lanberia.response.ResultStatus.ERROR;
import static app.lanberia.response.ResultStatus.SUCCESS;

class ProfileUpdateCallback implements Callback<ApiResponse<app.lanberia.model.AuthState>> {

    final ProfileUpdateTokenCallback owner;

    ProfileUpdateCallback(final ProfileUpdateTokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ApiResponse<app.lanberia.model.AuthState>> call, Response<ApiResponse<app.lanberia.model.AuthState>> response) {
        // A 2xx reply becomes SUCCESS; any other status becomes ERROR, with the error body left in
        // the response.
        if (response.isSuccessful()) {
            owner.listener.responseListener(SUCCESS, response);
        } else {
            owner.listener.responseListener(ERROR, response);
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<AuthState>> call, Throwable t) {
        // Transport failures carry no response; handleFailure chooses between a connection problem
        // and a generic failure.
        owner.helper.handleFailure(owner.listener, t);
    }
}
