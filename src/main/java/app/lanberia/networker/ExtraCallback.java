/*
 * Delivers the Ticket result for a TokenTicketListener's request to that object's listener. It
 * reports SUCCESS on 2xx and ERROR on any other HTTP status, with the full response in both cases.
 */
package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.Ticket;
import app.lanberia.response.ResultStatus;

class ExtraCallback implements Callback<ApiResponse<Ticket>> {

        final TokenTicketListener request;

        ExtraCallback(TokenTicketListener request) {
            this.request = request;
        }

        @Override
        public void onResponse(Call<ApiResponse<Ticket>> call, retrofit2.Response<ApiResponse<Ticket>> response) {
            if (response.isSuccessful()) {
                request.listener.responseListener(ResultStatus.SUCCESS,response);
            } else {
                request.listener.responseListener(ResultStatus.ERROR,response);
            }
        }

        @Override
        public void onFailure(Call<ApiResponse<Ticket>> call, Throwable tr) {
            // Network and conversion failures are passed, with the same listener, to the helper's
            // handleFailure instead of being reported here.
            request.helper.handleFailure(request.listener, tr);
        }
    }
