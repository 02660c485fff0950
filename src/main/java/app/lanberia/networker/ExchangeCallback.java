/*
 * Reports the AccountCredentials result of a request built by AddAccountRequest to that request's
 * listener. 2xx responses are marked SUCCESS and others ERROR, and transport failures go to the
 * helper's handleFailure.
 */
package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;

import app.lanberia.model.AccountCredentials;
import app.lanberia.model.ApiResponse;
import app.lanberia.response.ResultStatus;

class ExchangeCallback implements Callback<ApiResponse<AccountCredentials>> {

        /**
         * Only the listener and helper fields of this AddAccountRequest are read. Its other fields
         * play no part in handling the result.
         */
        final AddAccountRequest request;

        ExchangeCallback(AddAccountRequest request) {
            this.request = request;
        }

        @Override
        public void onResponse(Call<ApiResponse<AccountCredentials>> call, retrofit2.Response<ApiResponse<AccountCredentials>> response) {
            if (response.isSuccessful()) {
                request.listener.responseListener(ResultStatus.SUCCESS, response);
            } else {
                request.listener.responseListener(ResultStatus.ERROR, response);
            }
        }

        @Override
        public void onFailure(Call<ApiResponse<AccountCredentials>> call, Throwable tr) {
            request.helper.handleFailure(request.listener, tr);
        }
    }
