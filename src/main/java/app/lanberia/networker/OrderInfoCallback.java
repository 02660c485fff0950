/*
 * Reports the AuthState result of a CheckNumberRequest to its listener, as SUCCESS for 2xx
 * statuses and ERROR otherwise, with the response attached. Transport failures are routed through
 * the helper's handleFailure.
 */
package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.response.ResultStatus;

class OrderInfoCallback implements Callback<ApiResponse<AuthState>> {

        /**
         * The request type is CheckNumberRequest, and only its listener and helper fields are read
         * here.
         */
        final CheckNumberRequest request;

        OrderInfoCallback(CheckNumberRequest request) {
            this.request = request;
        }

        @Override
        public void onResponse(Call<ApiResponse<AuthState>> call, retrofit2.Response<ApiResponse<AuthState>> response) {
            if (response.isSuccessful()) {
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
