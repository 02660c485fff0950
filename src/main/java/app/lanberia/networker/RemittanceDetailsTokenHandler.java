/*
 * Holds a reference id until a generated token arrives, then asks the remittance details endpoint
 * for that one Transaction. The request uses the id, the stored auth token and the generated
 * token, and enqueues a RemittanceDetailsCallback wired to this handler. If token generation
 * fails, the listener gets FAILURE and null instead of a Response.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.Transaction;
import app.lanberia.response.ResultStatus;

import retrofit2.Call;

class RemittanceDetailsTokenHandler implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    final String referenceId;
    final WebHelperInterface listener;

    RemittanceDetailsTokenHandler(WebHelper helper, String referenceId, WebHelperInterface listener) {
        this.helper = helper;
        this.referenceId = referenceId;
        this.listener = listener;
    }

    @Override
    public void onGenerated(String token) {
        ConnectionService service = helper.retrofit.create(ConnectionService.class);
        Call<ApiResponse<Transaction>> call = service.getRemittanceDetailsById(referenceId, helper.authHelper.getAuthToken(), token);
        call.enqueue(new RemittanceDetailsCallback(this));
    }

    @Override
    public void onFailed() {
        listener.responseListener(ResultStatus.FAILURE, null);
    }
}
