/*
 * Reports the Transaction2 result of a TransactRequest to its listener, as SUCCESS for 2xx
 * statuses and ERROR otherwise, always with the response. Transport failures are routed through
 * the helper's handleFailure.
 */
package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.Transaction2;
import app.lanberia.response.ResultStatus;

class TransactCallback implements Callback<ApiResponse<Transaction2>> {

        final TransactRequest request;

        TransactCallback(TransactRequest request) {
            this.request = request;
        }

        @Override
        public void onResponse(Call<ApiResponse<Transaction2>> call, retrofit2.Response<ApiResponse<Transaction2>> response) {
            // isSuccessful depends only on the HTTP status, so a 2xx reply counts as SUCCESS
            // whatever its body contains.
            if (response.isSuccessful()) {
                request.listener.responseListener(ResultStatus.SUCCESS,response);
            } else {
                request.listener.responseListener(ResultStatus.ERROR,response);
            }
        }

        @Override
        public void onFailure(Call<ApiResponse<Transaction2>> call, Throwable tr) {
            request.helper.handleFailure(request.listener, tr);
        }
    }
