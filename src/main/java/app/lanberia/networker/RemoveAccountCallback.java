package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.response.ResultStatus;

/**
 * Passes every outcome of a remove-account call to the request's listener: HTTP 2xx as SUCCESS,
 * other statuses as ERROR, and transport errors to the helper.
 */
class RemoveAccountCallback implements Callback<ApiResponse<AuthState>> {

    final RemoveAccountRequest request;

    RemoveAccountCallback(RemoveAccountRequest request) {
        this.request = request;
    }

@Override
public void onFailure(Call<ApiResponse<AuthState>> call, Throwable t) {
        // Reached only when no HTTP response arrived, such as a timeout or lost connection.
        request.helper.
        handleFailure(request.listener, t);
        }

@Override
public void onResponse(Call<ApiResponse<AuthState>> call,
        Response<ApiResponse<AuthState>> response) {
        // isSuccessful covers codes 200 to 299; the raw Response is handed over either way, so the
        // listener can read the body or error body.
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
