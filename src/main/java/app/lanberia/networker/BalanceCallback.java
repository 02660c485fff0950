/*
 * Forwards the outcome of a balance fetch to the request's WebHelperInterface listener. Any HTTP
 * reply is passed through whole as SUCCESS or ERROR, and transport failures go to the helper's
 * handleFailure along with the same listener.
 */
package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.Balance;
import app.lanberia.response.ResultStatus;

class BalanceCallback implements Callback<ApiResponse<Balance>> {

        final BalanceRequest request;

        BalanceCallback(BalanceRequest request) {
            this.request = request;
        }

        @Override
        public void onResponse(Call<ApiResponse<Balance>> call, retrofit2.Response<ApiResponse<Balance>> response) {
            // isSuccessful is true only for 2xx status codes. Any other code is reported as ERROR
            // with the same response object.
            if (response.isSuccessful()) {
                request.listener.responseListener(ResultStatus.SUCCESS,response);
            } else {
                request.listener.responseListener(ResultStatus.ERROR,response);
            }
        }

        @Override
        public void onFailure(Call<ApiResponse<Balance>> call, Throwable tr) {
            request.helper.handleFailure(request.listener, tr);
        }
    }
