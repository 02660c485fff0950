/*
 * Delivers the Conversation list of a TicketsRequest to its listener, as SUCCESS for 2xx and ERROR
 * for other statuses, with the response in both cases. Failures with no response go to the
 * helper's handleFailure.
 */
package app.lanberia.networker;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.Conversation;
import app.lanberia.response.ResultStatus;

class TicketsCallback implements Callback<ApiResponse<ArrayList<Conversation>>> {

        final TicketsRequest request;

        TicketsCallback(TicketsRequest request) {
            this.request = request;
        }

        @Override
        public void onResponse(Call<ApiResponse<ArrayList<Conversation>>> call, retrofit2.Response<ApiResponse<ArrayList<Conversation>>> response) {
            if (response.isSuccessful()) {
                request.listener.responseListener(ResultStatus.SUCCESS,response);
            } else {
                // ERROR still comes with a non-null response, unlike FAILURE from
                // TicketsRequest.onFailed, which passes null.
                request.listener.responseListener(ResultStatus.ERROR,response);
            }
        }

        @Override
        public void onFailure(Call<ApiResponse<ArrayList<Conversation>>> call, Throwable tr) {
            request.helper.handleFailure(request.listener, tr);
        }
    }
