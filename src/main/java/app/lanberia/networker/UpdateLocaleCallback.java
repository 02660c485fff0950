/*
 * Reports the AuthState result of an UpdateLocaleRequest to its listener, as SUCCESS for 2xx and
 * ERROR for any other status, always with the response. Failures without a reply go to the
 * helper's handleFailure.
 */
package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.response.ResultStatus;

class UpdateLocaleCallback implements Callback<ApiResponse<AuthState>> {

        final UpdateLocaleRequest request;

        UpdateLocaleCallback(UpdateLocaleRequest request) {
            this.request = request;
        }

        @Override
        public void onResponse(Call<ApiResponse<AuthState>> call, retrofit2.Response<ApiResponse<AuthState>> response) {
            if (response.isSuccessful()) {
                // Both branches hand over the response unchanged, leaving the listener to read
                // AuthState from the body.
                request.listener.responseListener(ResultStatus.SUCCESS,response);
            } else {
                request.listener.responseListener(ResultStatus.ERROR,response);
            }
        }

        @Override
        public void onFailure(Call<ApiResponse<AuthState>> call, Throwable tr) {
            request.helper.handleFailure(request.listener, tr);
        }
    }
