/*
 * Reports the AuthState reply of uploadProfilePic, begun by UploadPicTokenCallback, to that
 * handler's listener on the main thread.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static app.lanberia.response.ResultStatus.ERROR;
import static app.lanberia.response.ResultStatus.SUCCESS;

class UploadPicCallback implements Callback<ApiResponse<app.lanberia.model.AuthState>>{
    final UploadPicTokenCallback owner;

    UploadPicCallback(final UploadPicTokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ApiResponse<app.lanberia.model.AuthState>> call, Response<ApiResponse<app.lanberia.model.AuthState>> response) {
        // 2xx gives SUCCESS; any other status, for instance an error body with UPLOAD_OVERSIZED,
        // gives ERROR with the response.
        if (response.isSuccessful()) {
            owner.listener.responseListener(SUCCESS, response);
        } else {
            owner.listener.responseListener(ERROR, response);
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<app.lanberia.model.AuthState>> call, Throwable t) {
        // Thrown failures go to handleFailure with no response.
        owner.helper.handleFailure(owner.listener, t);
    }
}
