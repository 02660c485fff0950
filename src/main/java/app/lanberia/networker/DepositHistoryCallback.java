/*
 * Receives the outcome of the deposit history request that DepositHistoryTokenHandler enqueues and
 * forwards it to that handler's listener. A transport failure goes through the shared WebHelper
 * failure routine. Any HTTP reply, successful or not, reaches the listener together with the raw
 * Response.
 */
package app.lanberia.networker;

import android.util.Log;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.PagedResult;
import app.lanberia.model.Transaction2;
import app.lanberia.response.ResultStatus;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DepositHistoryCallback implements Callback<ApiResponse<PagedResult<ArrayList<Transaction2>>>> {
    final DepositHistoryTokenHandler parent;

    DepositHistoryCallback(DepositHistoryTokenHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call<ApiResponse<PagedResult<ArrayList<Transaction2>>>> call, Throwable t) {
        parent.helper.handleFailure(parent.listener, t);
        // This runs after the listener has been notified. String.valueOf turns a null message into
        // the text "null", so the log always gets a string.
        Log.e("transaction response ",String.valueOf(t.getMessage()));
    }

    @Override
    public void onResponse(Call<ApiResponse<PagedResult<ArrayList<Transaction2>>>> call, Response<ApiResponse<PagedResult<ArrayList<Transaction2>>>> response) {
        if (response.isSuccessful()) {
            parent.listener.responseListener(ResultStatus.SUCCESS, response);
        } else {
            parent.listener.responseListener(ResultStatus.ERROR, response);
        }
    }
}
