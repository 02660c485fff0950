/*
 * Reports the CurrencyRates response of a RatesRequest to its listener, as SUCCESS for 2xx and
 * ERROR otherwise, always with the response object. Transport failures are left to the helper's
 * handleFailure.
 */
package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.CurrencyRates;
import app.lanberia.response.ResultStatus;

class RatesCallback implements Callback<ApiResponse<CurrencyRates>> {

        final RatesRequest request;

        RatesCallback(RatesRequest request) {
            this.request = request;
        }

        @Override
        public void onResponse(Call<ApiResponse<CurrencyRates>> call, retrofit2.Response<ApiResponse<CurrencyRates>> response) {
            if (response.isSuccessful()) {
                request.listener.responseListener(ResultStatus.SUCCESS, response);
            } else {
                // A non-2xx reply still reaches the listener with its response, so callers need to
                // check the status before reading the body.
                request.listener.responseListener(ResultStatus.ERROR, response);
            }
        }

        @Override
        public void onFailure(Call<ApiResponse<CurrencyRates>> call, Throwable tr) {
            request.helper.handleFailure(request.listener, tr);
        }
    }
