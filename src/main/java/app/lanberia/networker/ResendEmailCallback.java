package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.lanberia.model.ApiResponse;
import app.lanberia.response.ResultStatus;

/**
 * Passes the resend-email reply to the request's listener: HTTP 2xx as SUCCESS, other statuses as
 * ERROR, transport errors to the helper.
 */
class ResendEmailCallback implements Callback<ApiResponse<Void>> {

    final ResendEmailRequest request;

    ResendEmailCallback(ResendEmailRequest request) {
        this.request = request;
    }

@Override
public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
        // Reached only when no HTTP response arrived at all.
        request.helper.
        handleFailure(request.listener, t);
        }

@Override
public void onResponse(Call<ApiResponse<Void>> call,
        Response<ApiResponse<Void>> response) {
        // A 204 counts as success here, though Retrofit then gives a null body.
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
