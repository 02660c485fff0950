/*
 * Handles the password login reply for EnterPasswordPresenter. On success it saves the username as
 * the phone number in preferences and in App, keeps the token in App.token, and registers an
 * account and token through the presenter's authenticator. Only after that does it tell the view
 * that login succeeded. Every other outcome hides the loading indicator and shows an error, server
 * or internet dialog.
 */
package app.lanberia.presenter;

import app.lanberia.App;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;

import retrofit2.Response;

class PasswordLoginResponseListener implements WebHelperInterface {

    final EnterPasswordPresenter parent;
    final String username;

    PasswordLoginResponseListener(EnterPasswordPresenter parent, String username) {
        this.parent = parent;
        this.username = username;
    }

    @Override
    public void responseListener(ResultStatus status, Response result) {
        // Loading is hidden only on the failure branches. On success the view's successfulLogin
        // takes over the screen.
        switch (status) {
            case SUCCESS:
                App.preferences.setPhoneNumber(username);
                App.phoneNumber = username;
                App.token=((ApiResponse<AuthState>)result.body()).getResult().getToken();
                // The token is read from the same body each time, so createAccount and
                // setAuthToken get the value already stored in App.token.
                parent.authenticator.createAccount(username, ((ApiResponse<AuthState>) result.body()).getResult().getToken());
                parent.authenticator.setAuthToken(((ApiResponse<AuthState>) result.body()).getResult().getToken());
                parent.view.successfulLogin();
                break;
            case ERROR:
                parent.view.showLoading(false);
                parent.view.showError(parent.errorParser.getErrorResId(result), "");
                break;
            case FAILURE:
                parent.view.showLoading(false);
                parent.view.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                parent.view.showLoading(false);
                parent.view.showInternetDialog();
                break;
        }
    }
}
