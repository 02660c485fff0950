/*
 * Requests customer/confirm-email with no data beyond the stored auth token and the client key
 * WebHelper passes to onGenerated. ResendEmailCallback reports SUCCESS on a 2xx reply and ERROR
 * otherwise, while failed key generation reports FAILURE with null.
 */
package app.lanberia.networker;

import retrofit2.Call;

import app.lanberia.model.ApiResponse;
import app.lanberia.response.ResultStatus;

class ResendEmailRequest implements WebHelper.OnTokenGenerated {

    final WebHelper helper;
    final WebHelperInterface listener;

    ResendEmailRequest(WebHelper helper, WebHelperInterface listener) {
        this.helper = helper;
        this.listener = listener;
    }

@Override
public void onGenerated(String firebaseToken) {
        Call<ApiResponse<Void>> call = helper.retrofit.create(ConnectionService.class).resendEmail( helper.authHelper.getAuthToken() , firebaseToken);
        call.enqueue(new ResendEmailCallback(this));
        }

@Override
public void onFailed() {
    listener.responseListener(ResultStatus.FAILURE, null);
        }
        }
