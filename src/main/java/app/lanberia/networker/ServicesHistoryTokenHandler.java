package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.PagedResult;
import app.lanberia.model.Payment;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Fetches the services payment history for the given user id once a token exists.
 */
class ServicesHistoryTokenHandler implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    final String userId;
    final WebHelperInterface listener;

    ServicesHistoryTokenHandler(WebHelper helper, String userId, WebHelperInterface listener) {
        this.helper = helper;
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    public void onGenerated(String token) {
        ConnectionService service = helper.retrofit.create(ConnectionService.class);
        // Arguments are positional: userId, then the stored auth token, then the generated token.
        Call<ApiResponse<PagedResult<ArrayList<Payment>>>> call = service.getServicesHistory(userId, helper.authHelper.getAuthToken(), token);
        call.enqueue(new ServicesHistoryCallback(this));
    }

    @Override
    public void onFailed() {
    }
}
