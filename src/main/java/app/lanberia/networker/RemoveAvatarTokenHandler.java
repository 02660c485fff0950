/*
 * Needs no input of its own. Once a generated token arrives, it sends the stored auth token and
 * that token to the avatar removal endpoint and enqueues a RemoveAvatarCallback tied to this
 * handler. When token generation fails, the listener gets FAILURE with a null response.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.response.ResultStatus;

import retrofit2.Call;

class RemoveAvatarTokenHandler implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    final WebHelperInterface listener;

    RemoveAvatarTokenHandler(WebHelper helper, WebHelperInterface listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onGenerated(String token) {
        ConnectionService service = helper.retrofit.create(ConnectionService.class);
        Call<ApiResponse<AuthState>> call = service.removeAvatar(helper.authHelper.getAuthToken(), token);
        call.enqueue(new RemoveAvatarCallback(this));
    }

    @Override
    public void onFailed() {
        listener.responseListener(ResultStatus.FAILURE, null);
    }
}
