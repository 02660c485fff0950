/*
 * Hands the Payment response of an OrderServiceRequest to its listener, labelled SUCCESS for 2xx
 * and ERROR for other codes. Failures that produced no response go to the helper's handleFailure.
 */
package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.Payment;
import app.lanberia.response.ResultStatus;

class OrderServiceCallback implements Callback<ApiResponse<Payment>> {

        final OrderServiceRequest request;

        OrderServiceCallback(OrderServiceRequest request) {
            this.request = request;
        }

        @Override
        public void onResponse(Call<ApiResponse<Payment>> call, retrofit2.Response<ApiResponse<Payment>> response) {
            if (response.isSuccessful()) {
                request.listener.responseListener(ResultStatus.SUCCESS,response);
            } else {
                request.listener.responseListener(ResultStatus.ERROR,response);
            }
        }

        @Override
        public void onFailure(Call<ApiResponse<Payment>> call, Throwable tr) {
            // The throwable is forwarded together with the listener, so the helper decides how the
            // listener hears of the failure.
            request.helper.handleFailure(request.listener, tr);
        }
    }
