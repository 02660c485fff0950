/*
 * Carries a history type string until token generation finishes. On success it creates the
 * ConnectionService proxy, sends the type, the stored auth token and the generated token, and
 * enqueues a ProductsServicesHistoryCallback bound to this handler for its helper and listener. On
 * failure the listener receives FAILURE and a null response, so listeners must cope with a missing
 * Response.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.PagedResult;
import app.lanberia.model.ServiceOrder;
import app.lanberia.response.ResultStatus;

import java.util.ArrayList;

import retrofit2.Call;

class ProductsServicesHistoryTokenHandler implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    final String type;
    final WebHelperInterface listener;

    ProductsServicesHistoryTokenHandler(WebHelper helper, String type, WebHelperInterface listener) {
        this.helper = helper;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onGenerated(String token) {
        ConnectionService service = helper.retrofit.create(ConnectionService.class);
        // Arguments are positional: type, stored auth token, then the generated token.
        Call<ApiResponse<PagedResult<ArrayList<ServiceOrder>>>> call = service.getProductsServicesHistory(type, helper.authHelper.getAuthToken(), token);
        call.enqueue(new ProductsServicesHistoryCallback(this));
    }

    @Override
    public void onFailed() {
        listener.responseListener(ResultStatus.FAILURE, null);
    }
}
