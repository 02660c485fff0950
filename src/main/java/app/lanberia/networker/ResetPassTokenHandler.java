/*
 * Keeps an AuthRequest until token generation finishes, then sends it with the generated token to
 * the password reset endpoint. It enqueues a ResetPassCallback that reads helper and listener from
 * this handler. No stored auth token is added to the request. Token failure yields FAILURE with a
 * null response.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthRequest;
import app.lanberia.model.AuthState;
import app.lanberia.response.ResultStatus;

import retrofit2.Call;

class ResetPassTokenHandler implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    final AuthRequest request;
    final WebHelperInterface listener;

    ResetPassTokenHandler(WebHelper helper, AuthRequest request, WebHelperInterface listener) {
        this.helper = helper;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onGenerated(String token) {
        ConnectionService service = helper.retrofit.create(ConnectionService.class);
        Call<ApiResponse<AuthState>> call = service.resetPass(request, token);
        call.enqueue(new ResetPassCallback(this));
    }

    @Override
    public void onFailed() {
        listener.responseListener(ResultStatus.FAILURE, null);
    }
}
