/*
 * Waits for a generated token, then sends the stored email with it to the forgotten-password
 * endpoint. It enqueues a ForgetPasswordCallback that reports back through this object's helper
 * and listener. No stored auth token is sent. If token generation fails, the listener gets FAILURE
 * with a null response.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.response.ResultStatus;

import retrofit2.Call;

class ForgetPasswordTokenHandler implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    final String email;
    final WebHelperInterface listener;

    ForgetPasswordTokenHandler(WebHelper helper, String email, WebHelperInterface listener) {
        this.helper = helper;
        this.email = email;
        this.listener = listener;
    }

    @Override
    public void onGenerated(String token) {
        ConnectionService service = helper.retrofit.create(ConnectionService.class);
        Call<ApiResponse<AuthState>> call = service.forgetPassword(email, token);
        call.enqueue(new ForgetPasswordCallback(this));
    }

    @Override
    public void onFailed() {
        listener.responseListener(ResultStatus.FAILURE, null);
    }
}
