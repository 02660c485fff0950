/*
 * Handles a profile-screen response that returns a hashed code. Progress is hidden for every
 * status, and failures show the internet dialog, server dialog or parsed error. Success opens the
 * verification code screen with the hashed code from the AuthState result.
 */
package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class VerificationCodeResponseListener implements WebHelperInterface{

    final ProfileFragmentPresenter presenter;

    VerificationCodeResponseListener(ProfileFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, Response response) {
         presenter.view.showProgress(false);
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
                // Casts assume an ApiResponse body whose result is an AuthState.
                presenter.view.goToVerificationCode(
                ((AuthState) ((ApiResponse) response.body())
                .getResult()).getHashedCode());
                break;
        }
    }
    
}
