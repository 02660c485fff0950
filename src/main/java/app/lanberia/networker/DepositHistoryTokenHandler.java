package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.PagedResult;
import app.lanberia.model.Transaction2;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Requests one page of deposit history once a token is generated.
 */
class DepositHistoryTokenHandler implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    /**
     * pageNumber and pageSize are sent as given; no range check happens here.
     */
    final int pageNumber;
    final int pageSize;
    final WebHelperInterface listener;

    DepositHistoryTokenHandler(WebHelper helper, int pageNumber, int pageSize, WebHelperInterface listener) {
        this.helper = helper;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.listener = listener;
    }

    @Override
    public void onGenerated(String token) {
        ConnectionService service = helper.retrofit.create(ConnectionService.class);
        // The auth token is read at send time, not when the handler is built.
        Call<ApiResponse<PagedResult<ArrayList<Transaction2>>>> call = service.getDepositHistory(helper.authHelper.getAuthToken(), pageNumber, pageSize, token);
        call.enqueue(new DepositHistoryCallback(this));
    }

    @Override
    public void onFailed() {
    }
}
