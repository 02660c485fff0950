/*
 * Handles the response of a request made from the currency list screen. On success it stores the
 * returned token and finishes with the locale value given at construction. Failures and connection
 * problems open the image dialog, and errors show a mapped snackbar message.
 */
package app.lanberia.activities;

import android.view.View;

import app.lanberia.App;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;

import retrofit2.Response;

class CurrencyListResponseListener implements WebHelperInterface {

    private final CurrencyListActivity activity;
    private final String value;

    CurrencyListResponseListener(CurrencyListActivity listActivity, String s){
        activity = listActivity;
        value = s;
    }

    @Override
    public void responseListener(ResultStatus status, Response response) {

        // The progress bar is hidden before the switch, so it goes away for every status.
        activity.progressBar.setVisibility(View.GONE);

        switch (status){

            case SUCCESS:

                // The new token is kept in both the authenticator and App.token, so both hold
                // the same value.
                activity.authenticator.setAuthToken(((ApiResponse<AuthState>)response.body()).getResult().getToken());
                App.token =((ApiResponse<AuthState>)response.body()).getResult().getToken();

                // value is the string passed to the constructor.
                activity.finishWithLocale(value);
                break;

            case FAILURE:
                DialogActivity.launchWithImage(activity);
                break;

            case ERROR:
                // The mapped resource id takes precedence over the empty message in showSnackbar.
                activity.showSnackbar(activity.errorCodeMapper.getErrorResId(response),"");
                break;

            case INTERNET_CONNECTION_PROBLEM:
                DialogActivity.launchWithImage(activity);
                break;
        }

    }
}
