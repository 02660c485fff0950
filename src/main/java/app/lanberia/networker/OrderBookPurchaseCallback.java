/*
 * Maps the Payment response of an OrderBookPurchaseRequest onto SUCCESS or ERROR by HTTP status,
 * always including the response. Transport failures go to the helper's handleFailure.
 */
package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.Payment;
import app.lanberia.response.ResultStatus;

class OrderBookPurchaseCallback implements Callback<ApiResponse<Payment>> {

        final OrderBookPurchaseRequest request;

        OrderBookPurchaseCallback(OrderBookPurchaseRequest request) {
            this.request = request;
        }

        /**
         * onResponse runs for every HTTP reply, including 4xx and 5xx. Only a failure to get a
         * usable reply at all reaches onFailure.
         */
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
            request.helper.handleFailure(request.listener, tr);
        }
    }
