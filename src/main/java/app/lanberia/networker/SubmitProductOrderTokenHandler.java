/*
 * Keeps the product code, recipient and amount until a generated token arrives. It then submits
 * them with the stored auth token and the generated token and enqueues a
 * SubmitProductOrderCallback bound to this handler. If token generation fails, the listener
 * receives FAILURE and a null response, and no request is sent.
 */
package app.lanberia.networker;

import android.util.Log;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.ServiceOrder;
import app.lanberia.response.ResultStatus;

import retrofit2.Call;

class SubmitProductOrderTokenHandler implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    final String productCode;
    final String recipient;
    final int amount;
    final WebHelperInterface listener;

    SubmitProductOrderTokenHandler(WebHelper helper, String productCode, String recipient, int amount, WebHelperInterface listener) {
        this.helper = helper;
        this.productCode = productCode;
        this.recipient = recipient;
        this.amount = amount;
        this.listener = listener;
    }

    @Override
    public void onGenerated(String token) {
        ConnectionService service = helper.retrofit.create(ConnectionService.class);
        Call<ApiResponse<ServiceOrder>> call = service.submitProductOrder(productCode, recipient, amount, helper.authHelper.getAuthToken(), token);
        // Logs the string form of the Call object at info level before it is enqueued.
        Log.i("jordan", "onGenerated: "+call);
        call.enqueue(new SubmitProductOrderCallback(this));
    }

    @Override
    public void onFailed() {
        listener.responseListener(ResultStatus.FAILURE, null);
    }
}
