/*
 * Relays the result of attaching a file to a bank account to the listener of its
 * BankAccountAttachRequest. The AccountCredentials response is passed as SUCCESS for 2xx codes and
 * as ERROR otherwise.
 */
package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;

import app.lanberia.model.AccountCredentials;
import app.lanberia.model.ApiResponse;
import app.lanberia.response.ResultStatus;

class BankAccountAttachCallback implements Callback<ApiResponse<AccountCredentials>> {

        final BankAccountAttachRequest request;

        BankAccountAttachCallback(BankAccountAttachRequest request) {
            this.request = request;
        }

        @Override
        public void onResponse(Call<ApiResponse<AccountCredentials>> call, retrofit2.Response<ApiResponse<AccountCredentials>> response) {
            if (response.isSuccessful()) {
                request.listener.responseListener(ResultStatus.SUCCESS, response);
            } else {
                request.listener.responseListener(ResultStatus.ERROR, response);
            }
        }

        @Override
        public void onFailure(Call<ApiResponse<AccountCredentials>> call, Throwable tr) {
            // Transport or conversion failures are routed through the helper's shared
            // handleFailure, which receives both the listener and the throwable.
            request.helper.handleFailure(request.listener, tr);
        }
    }
