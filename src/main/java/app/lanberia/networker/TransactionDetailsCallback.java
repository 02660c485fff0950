/*
 * Passes the Transaction2 details from a TransactionDetailsRequest to its listener, as SUCCESS for
 * 2xx and ERROR for other statuses, with the response. Failures with no response go to the
 * helper's handleFailure.
 */
package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.Transaction2;
import app.lanberia.response.ResultStatus;

class TransactionDetailsCallback implements Callback<ApiResponse<Transaction2>> {

        final TransactionDetailsRequest request;

        TransactionDetailsCallback(TransactionDetailsRequest request) {
            this.request = request;
        }

        @Override
        public void onResponse(Call<ApiResponse<Transaction2>> call, retrofit2.Response<ApiResponse<Transaction2>> response) {
            if (response.isSuccessful()) {
                request.listener.responseListener(ResultStatus.SUCCESS,response);
            } else {
                request.listener.responseListener(ResultStatus.ERROR,response);
            }
        }

        @Override
        public void onFailure(Call<ApiResponse<Transaction2>> call, Throwable tr) {
            // The listener is handed to handleFailure rather than called here, so failure
            // reporting is shared with the other callbacks that use it.
            request.helper.handleFailure(request.listener, tr);
        }
    }
