package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.Ticket;
import app.lanberia.response.ResultStatus;

/**
 * Passes the result of posting a ticket message to the request's listener: HTTP 2xx as SUCCESS,
 * other statuses as ERROR, transport errors to the helper.
 */
class SendMessageCallback implements Callback<ApiResponse<Ticket>> {

    final SendMessageRequest request;

    SendMessageCallback(SendMessageRequest request) {
        this.request = request;
    }

@Override
public void onFailure(Call<ApiResponse<Ticket>> call, Throwable t) {
        // Reached only when no HTTP response arrived at all.
        request.helper.
        handleFailure(request.listener, t);
        }

@Override
public void onResponse(Call<ApiResponse<Ticket>> call,
        Response<ApiResponse<Ticket>> response) {
        // isSuccessful covers codes 200 to 299; the listener gets the raw Response in both
        // branches.
        if (response.isSuccessful()) {
        // The network call was a success and we got a response
        request.listener.responseListener(
        ResultStatus.SUCCESS, response);
        } else {
        // the network call was a success but the server returned an error
        request.listener.responseListener(ResultStatus.ERROR, response);
        }
        }
        }
