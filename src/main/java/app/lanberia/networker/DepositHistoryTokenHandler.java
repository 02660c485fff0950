/*
 * Holds the paging values for a deposit history request until token generation reports back.
 * onGenerated creates the ConnectionService proxy, sends the stored auth token, limit, offset and
 * generated token in that order, and enqueues a DepositHistoryCallback that reads helper and
 * listener back from this handler.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.PagedResult;
import app.lanberia.model.Transaction2;
import app.lanberia.response.ResultStatus;

import java.util.ArrayList;

import retrofit2.Call;

class DepositHistoryTokenHandler implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    /**
     * limit and offset are sent as given; no range check happens here.
     */
    final int limit;
    final int offset;
    final WebHelperInterface listener;

    DepositHistoryTokenHandler(WebHelper helper, int limit, int offset, WebHelperInterface listener) {
        this.helper = helper;
        this.limit = limit;
        this.offset = offset;
        this.listener = listener;
    }

    @Override
    public void onGenerated(String token) {
        ConnectionService service = helper.retrofit.create(ConnectionService.class);
        Call<ApiResponse<PagedResult<ArrayList<Transaction2>>>> call = service.getDepositHistory(helper.authHelper.getAuthToken(), limit, offset, token);
        call.enqueue(new DepositHistoryCallback(this));
    }

    @Override
    public void onFailed() {
        // No request has been sent at this point, so the listener gets FAILURE with null where a
        // Response would be.
        listener.responseListener(ResultStatus.FAILURE, null);
    }
}
