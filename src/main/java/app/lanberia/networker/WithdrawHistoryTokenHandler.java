/*
 * Holds the paging values for a withdrawal history request until token generation reports back.
 * onGenerated creates the ConnectionService proxy, sends the stored auth token, limit, offset and
 * generated token in that order, and enqueues a WithdrawHistoryCallback that reads helper and
 * listener from this handler. onFailed sends nothing and gives the listener FAILURE with a null
 * response.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.PagedResult;
import app.lanberia.model.Transaction2;
import app.lanberia.response.ResultStatus;

import java.util.ArrayList;

import retrofit2.Call;

class WithdrawHistoryTokenHandler implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    /**
     * limit and offset are forwarded as given; no range check happens here.
     */
    final int limit;
    final int offset;
    final WebHelperInterface listener;

    WithdrawHistoryTokenHandler(WebHelper helper, int limit, int offset, WebHelperInterface listener) {
        this.helper = helper;
        this.limit = limit;
        this.offset = offset;
        this.listener = listener;
    }

    @Override
    public void onGenerated(String token) {
        ConnectionService service = helper.retrofit.create(ConnectionService.class);
        Call<ApiResponse<PagedResult<ArrayList<Transaction2>>>> call = service.getWithdrawHistory(helper.authHelper.getAuthToken(), limit, offset, token);
        call.enqueue(new WithdrawHistoryCallback(this));
    }

    @Override
    public void onFailed() {
        listener.responseListener(ResultStatus.FAILURE, null);
    }
}
