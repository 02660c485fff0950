/*
 * Adds a bank account once a client key exists: WebHelper calls onGenerated, which sends the
 * account with the stored auth token and that key as the clientKey header, and enqueues the call
 * with an ExchangeCallback holding this request. If key generation fails, onFailed reports FAILURE
 * with a null response.
 */
package app.lanberia.networker;

import retrofit2.Call;

import app.lanberia.model.AccountCredentials;
import app.lanberia.model.Account2;
import app.lanberia.model.ApiResponse;
import app.lanberia.response.ResultStatus;

class AddAccountRequest implements WebHelper.OnTokenGenerated {

    final WebHelper helper;
    final WebHelperInterface listener;
    final Account2 account;

    AddAccountRequest(WebHelper helper, Account2 account, WebHelperInterface listener) {
        this.helper = helper;
        this.account = account;
        this.listener = listener;
    }

@Override
public void onGenerated(String firebaseToken) {
        Call<ApiResponse<AccountCredentials>> call = helper.retrofit.create(ConnectionService.class).addAccount(account, helper.authHelper.getAuthToken() , firebaseToken);
        call.enqueue(new ExchangeCallback(this));
        }

@Override
public void onFailed() {
    listener.responseListener(ResultStatus.FAILURE, null);
        }
        }
