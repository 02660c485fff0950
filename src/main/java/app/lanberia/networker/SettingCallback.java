/*
 * Passes the VersionInfo reply of getSetting, started by SettingTokenCallback, to that handler's
 * listener.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.VersionInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static app.lanberia.response.ResultStatus.ERROR;
import static app.lanberia.response.ResultStatus.SUCCESS;

class SettingCallback implements Callback<ApiResponse<app.lanberia.model.VersionInfo>> {

    final SettingTokenCallback owner;

    SettingCallback(final SettingTokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ApiResponse<app.lanberia.model.VersionInfo>> call, Response<ApiResponse<app.lanberia.model.VersionInfo>> response) {
        // Statuses 200–299 are SUCCESS; anything else, such as a 500, is ERROR with the response,
        // so its error body stays readable.
        if (response.isSuccessful()) {
            owner.listener.responseListener(SUCCESS, response);
        } else {
            owner.listener.responseListener(ERROR, response);
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<VersionInfo>> call, Throwable t) {
        // No response exists on a thrown failure; handleFailure reports a connection problem or
        // FAILURE, with null.
        owner.helper.handleFailure(owner.listener, t);
    }
}
