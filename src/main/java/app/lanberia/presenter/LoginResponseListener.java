/*
 * Finishes the flow that VerificationCodePresenter starts with webHelper.signup when flowType is
 * "signup". Loading is hidden for every status. On success the returned token is used three ways,
 * in order: saveLogin stores the phone from the original request and creates the account with the
 * token, loginWithToken sets it on the authenticator, and App.token keeps it globally before the
 * view moves on with the session user.
 */
package app.lanberia.presenter;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthRequest;
import app.lanberia.model.AuthState;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class LoginResponseListener implements WebHelperInterface{

    final VerificationCodePresenter presenter;
    /**
     * The request that was sent, kept so its phone number can be saved on success.
     */
    final AuthRequest request;

    LoginResponseListener(VerificationCodePresenter presenter, AuthRequest request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, Response response) {
        presenter.view.showLoading(false);
        switch (resultStatus) {
            case INTERNET_CONNECTION_PROBLEM:
                presenter.view.showInternetDialog();
                break;
            case FAILURE:
                presenter.view.showServerDialog();
                break;
            case ERROR:
                presenter.view.showError(presenter.errorParser.getErrorResId(response), "");
                break;
            case SUCCESS:
                presenter.saveLogin(request.getPhone(), 
                ((AuthState) ((ApiResponse) response.body()).getResult()).getToken());
                String token =
                ((AuthState) ((ApiResponse) response.body())
                .getResult()).getToken(); 
                presenter.loginWithToken(token);
                App.token = token;
                presenter.view.goNextActivity(presenter.session.getUser(), R.string.metrix_authenticate_sign_up);
                break;
        }
    }
    
}
