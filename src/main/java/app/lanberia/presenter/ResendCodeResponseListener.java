/*
 * Handles the forgetPassword response sent by VerificationCodePresenter.sendCode, which is used
 * when flowType is not "signup". Failures show a dialog or the parsed error, and success passes
 * the hashed code from the AuthState result to upDateTempToken. No branch changes a loading
 * indicator.
 */
package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class ResendCodeResponseListener implements WebHelperInterface{

    final VerificationCodePresenter presenter;

    ResendCodeResponseListener(VerificationCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, Response response) {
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
                // The body must be an ApiResponse holding an AuthState.
                presenter.view.upDateTempToken(((AuthState) ((ApiResponse) response.body()).getResult()).getHashedCode());
                break;
        }
    }
    
}
