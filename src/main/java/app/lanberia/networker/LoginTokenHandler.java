/*
 * Keeps the username and password until a generated token is available, then sends all three to
 * the login endpoint. It enqueues a LoginCallback that reads helper and listener back from this
 * handler. No stored auth token is sent. A failed token generation reports FAILURE with a null
 * response.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.response.ResultStatus;

import retrofit2.Call;

class LoginTokenHandler implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    final String username;
    final String password;
    final WebHelperInterface listener;

    LoginTokenHandler(WebHelper helper, String username, String password, WebHelperInterface listener) {
        this.helper = helper;
        this.username = username;
        this.password = password;
        this.listener = listener;
    }

    @Override
    public void onGenerated(String token) {
        ConnectionService service = helper.retrofit.create(ConnectionService.class);
        Call<ApiResponse<AuthState>> call = service.login(username, password, token);
        call.enqueue(new LoginCallback(this));
    }

    @Override
    public void onFailed() {
        listener.responseListener(ResultStatus.FAILURE, null);
    }
}
