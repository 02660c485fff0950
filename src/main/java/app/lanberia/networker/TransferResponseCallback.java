/*
 * Reports the result of a transfer call to the listener of the TransferTokenCallback that started
 * it, reaching both the helper and the listener through that parent.
 */
package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.Transfer2;
import app.lanberia.response.ResultStatus;

class TransferResponseCallback implements Callback<ApiResponse<Transfer2>> {
    final TransferTokenCallback parent;

    TransferResponseCallback(TransferTokenCallback transferTokenCallback) {
        this.parent = transferTokenCallback;
    }

    @Override
    public void onFailure(Call<ApiResponse<Transfer2>> call, Throwable th) {
        // Every failure goes to handleFailure, cancellations included, unlike
        // StringResponseCallback, which skips some.
        this.parent.helper.handleFailure(this.parent.listener, th);
    }

    @Override
    public void onResponse(Call<ApiResponse<Transfer2>> call, Response<ApiResponse<Transfer2>> response) {
        // A 2xx status gives SUCCESS and any other status gives ERROR, with the response passed
        // either way.
        if (response.isSuccessful()) {
            this.parent.listener.responseListener(ResultStatus.SUCCESS, response);
        } else {
            this.parent.listener.responseListener(ResultStatus.ERROR, response);
        }
    }
}
