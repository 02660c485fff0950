/*
 * Checks a phone number once WebHelper supplies a client key, which is sent as the clientKey
 * header. No auth token is attached; only the phone, the locale tag and that key go out, and the
 * reply reaches an OrderInfoCallback holding this request. If key generation fails, onFailed
 * reports FAILURE with a null response.
 */
package app.lanberia.networker;

import retrofit2.Call;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.response.ResultStatus;

class CheckNumberRequest implements WebHelper.OnTokenGenerated {

    final WebHelper helper;
    final WebHelperInterface listener;
    final String phone;
    final String locale;

    CheckNumberRequest(WebHelper helper, String phone, String locale, WebHelperInterface listener) {
        this.helper = helper;
        this.phone = phone;
        this.locale = locale;
        this.listener = listener;
    }

@Override
public void onGenerated(String firebaseToken) {
        Call<ApiResponse<AuthState>> check = helper.retrofit.create(ConnectionService.class).checkNumber(
        this.phone, this.locale,
        firebaseToken);
        check.enqueue(new OrderInfoCallback(this));
        }

@Override
public void onFailed() {
    listener.responseListener(ResultStatus.FAILURE, null);
        }
        }
