/*
 * Reports the RateInfo response of a RemittanceRateInfoRequest to its listener, as SUCCESS for 2xx
 * and ERROR for other statuses, always with the response. Transport failures are routed through
 * the helper's handleFailure.
 */
package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.RateInfo;
import app.lanberia.response.ResultStatus;

class RemittanceRateInfoCallback implements Callback<ApiResponse<RateInfo>> {

        final RemittanceRateInfoRequest request;

        RemittanceRateInfoCallback(RemittanceRateInfoRequest request) {
            this.request = request;
        }

        @Override
        public void onResponse(Call<ApiResponse<RateInfo>> call, retrofit2.Response<ApiResponse<RateInfo>> response) {
            if (response.isSuccessful()) {
                request.listener.responseListener(ResultStatus.SUCCESS,response);
            } else {
                request.listener.responseListener(ResultStatus.ERROR,response);
            }
        }

        @Override
        public void onFailure(Call<ApiResponse<RateInfo>> call, Throwable tr) {
            // onFailure runs when no HTTP reply was obtained or it could not be converted, so
            // there is only the throwable to pass on.
            request.helper.handleFailure(request.listener, tr);
        }
    }
