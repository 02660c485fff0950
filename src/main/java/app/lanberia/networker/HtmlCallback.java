/*
 * Passes the PaymentGateway response of an HtmlRequest to its listener, as SUCCESS for 2xx and
 * ERROR for other statuses. Call failures and their throwable go to the helper's handleFailure.
 */
package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.PaymentGateway;
import app.lanberia.response.ResultStatus;

class HtmlCallback implements Callback<ApiResponse<PaymentGateway>> {

        final HtmlRequest request;

        HtmlCallback(HtmlRequest request) {
            this.request = request;
        }

        @Override
        public void onResponse(Call<ApiResponse<PaymentGateway>> call, retrofit2.Response<ApiResponse<PaymentGateway>> response) {
            if (response.isSuccessful()) {
                request.listener.responseListener(ResultStatus.SUCCESS,response);
            } else {
                // Error replies are still delivered whole, so the listener gets the status code
                // and error body rather than null.
                request.listener.responseListener(ResultStatus.ERROR,response);
            }
        }

        @Override
        public void onFailure(Call<ApiResponse<PaymentGateway>> call, Throwable tr) {
            request.helper.handleFailure(request.listener, tr);
        }
    }
