package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.lanberia.model.ApiResponse;
import app.lanberia.response.ResultStatus;

/**
 * Passes the unread-message count reply to the request's listener: HTTP 2xx as SUCCESS, other
 * statuses as ERROR, transport errors to the helper.
 */
class UnreadMessagesCallback implements Callback<ApiResponse<Integer>> {

    final UnreadMessagesRequest request;

    UnreadMessagesCallback(UnreadMessagesRequest request) {
        this.request = request;
    }

@Override
public void onFailure(Call<ApiResponse<Integer>> call, Throwable t) {
        // Reached only when no HTTP response arrived at all.
        request.helper.
        handleFailure(request.listener, t);
        }

@Override
public void onResponse(Call<ApiResponse<Integer>> call,
        Response<ApiResponse<Integer>> response) {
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
