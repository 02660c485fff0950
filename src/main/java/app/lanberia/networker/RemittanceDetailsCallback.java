/*
 * Passes the outcome of a single remittance lookup to the listener held by
 * RemittanceDetailsTokenHandler. With no HTTP reply, WebHelper.handleFailure takes over. With a
 * reply, the listener gets SUCCESS for a 2xx code or ERROR for anything else, plus the Response
 * whose body is typed to hold a Transaction.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.Transaction;
import app.lanberia.response.ResultStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RemittanceDetailsCallback implements Callback<ApiResponse<Transaction>> {
    final RemittanceDetailsTokenHandler parent;

    RemittanceDetailsCallback(RemittanceDetailsTokenHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call<ApiResponse<Transaction>> call, Throwable t) {
        parent.helper.handleFailure(parent.listener, t);
    }

    @Override
    public void onResponse(Call<ApiResponse<Transaction>> call, Response<ApiResponse<Transaction>> response) {
        if (response.isSuccessful()) {
            parent.listener.responseListener(ResultStatus.SUCCESS, response);
        } else {
            parent.listener.responseListener(ResultStatus.ERROR, response);
        }
    }
}
