/*
 * Stores a history type until token generation reports back. onGenerated builds the
 * ConnectionService proxy, requests remittance history with the type, the stored auth token and
 * the generated token, and enqueues a RemittanceHistoryCallback that reaches helper and listener
 * through this object. onFailed skips the request and reports FAILURE with a null response.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.PagedResult;
import app.lanberia.model.Transaction;
import app.lanberia.response.ResultStatus;

import java.util.ArrayList;

import retrofit2.Call;

class RemittanceHistoryTokenHandler implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    final String type;
    final WebHelperInterface listener;

    RemittanceHistoryTokenHandler(WebHelper helper, String type, WebHelperInterface listener) {
        this.helper = helper;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onGenerated(String token) {
        ConnectionService service = helper.retrofit.create(ConnectionService.class);
        // Arguments are positional: type, then the stored auth token, then the generated token.
        Call<ApiResponse<PagedResult<ArrayList<Transaction>>>> call = service.getRemittanceHistory(type, helper.authHelper.getAuthToken(), token);
        call.enqueue(new RemittanceHistoryCallback(this));
    }

    @Override
    public void onFailed() {
        listener.responseListener(ResultStatus.FAILURE, null);
    }
}
