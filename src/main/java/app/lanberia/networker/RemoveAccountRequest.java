/*
 * Deletes one bank account by id once WebHelper supplies a client key. onGenerated sends a DELETE
 * with the stored auth token and that key, and RemoveAccountCallback maps a 2xx reply to SUCCESS,
 * any other HTTP reply to ERROR and a transport failure to helper.handleFailure. Failed key
 * generation reports FAILURE with null.
 */
package app.lanberia.networker;

import retrofit2.Call;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.response.ResultStatus;

class RemoveAccountRequest implements WebHelper.OnTokenGenerated {

    final WebHelper helper;
    final WebHelperInterface listener;
    final String accountId;

    RemoveAccountRequest(WebHelper helper, String accountId, WebHelperInterface listener) {
        this.helper = helper;
        this.accountId = accountId;
        this.listener = listener;
    }

@Override
public void onGenerated(String firebaseToken) {
        Call<ApiResponse<AuthState>> call = helper.retrofit.create(ConnectionService.class).removeAccount(accountId, helper.authHelper.getAuthToken() , firebaseToken);
        call.enqueue(new RemoveAccountCallback(this));
        }

@Override
public void onFailed() {
    listener.responseListener(ResultStatus.FAILURE, null);
        }
        }
