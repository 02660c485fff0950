/*
 * Reports the Transaction reply of orderRemittance, started by RemittanceTokenCallback, to that
 * handler's listener.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static app.lanberia.response.ResultStatus.ERROR;
import static app.lanberia.response.ResultStatus.SUCCESS;

class RemittanceCallback implements Callback<ApiResponse<app.lanberia.model.Transaction>> {
    final RemittanceTokenCallback owner;

    RemittanceCallback(final RemittanceTokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ApiResponse<app.lanberia.model.Transaction>> call, Response<ApiResponse<app.lanberia.model.Transaction>> response) {
        // Only 200–299 counts as SUCCESS; for example, a 400 carrying a server error code reaches
        // the listener as ERROR.
        if (response.isSuccessful()) {
            owner.listener.responseListener(SUCCESS, response);
        } else {
            owner.listener.responseListener(ERROR, response);
        }
    }

    @Override
    public void onFailure(Call<app.lanberia.model.ApiResponse<app.lanberia.model.Transaction>> call, Throwable t) {
        // Thrown failures have no response, so handleFailure reports them with null.
        owner.helper.handleFailure(owner.listener, t);
    }
}
