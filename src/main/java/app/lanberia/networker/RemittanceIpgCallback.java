/*
 * Delivers the GatewayInfo response of a RemittanceIpgRequest to its listener, as SUCCESS for 2xx
 * and ERROR for other statuses. Failures without a response go, with the throwable, to the
 * helper's handleFailure.
 */
package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.GatewayInfo;
import app.lanberia.response.ResultStatus;

class RemittanceIpgCallback implements Callback<ApiResponse<GatewayInfo>> {

        final RemittanceIpgRequest request;

        RemittanceIpgCallback(RemittanceIpgRequest request) {
            this.request = request;
        }

        @Override
        public void onResponse(Call<ApiResponse<GatewayInfo>> call, retrofit2.Response<ApiResponse<GatewayInfo>> response) {
            if (response.isSuccessful()) {
                // The same response object is passed for both outcomes, so only the status value
                // tells them apart.
                request.listener.responseListener(ResultStatus.SUCCESS,response);
            } else {
                request.listener.responseListener(ResultStatus.ERROR,response);
            }
        }

        @Override
        public void onFailure(Call<ApiResponse<GatewayInfo>> call, Throwable tr) {
            request.helper.handleFailure(request.listener, tr);
        }
    }
