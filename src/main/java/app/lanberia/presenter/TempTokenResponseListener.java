/*
 * Handles the checkNumber response sent by VerificationCodePresenter.requestToken in the "signup"
 * flow. Branches match ResendCodeResponseListener: failures show a dialog or the parsed error, and
 * success passes the AuthState hashed code to upDateTempToken. No loading state is changed.
 */
package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class TempTokenResponseListener implements WebHelperInterface{

    final VerificationCodePresenter presenter;

    TempTokenResponseListener(VerificationCodePresenter presenter) {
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
                // A body that is not an ApiResponse wrapping an AuthState throws
                // ClassCastException here.
                presenter.view.upDateTempToken(((AuthState) ((ApiResponse) response.body()).getResult()).getHashedCode());
                break;
        }
    }
    
}
