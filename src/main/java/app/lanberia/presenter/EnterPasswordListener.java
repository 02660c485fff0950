/*
 * Turns a forgot-password result into actions on EnterPasswordPresenter's view. Loading is hidden
 * first for every status. A success hands over the hashed code, and the other statuses show a
 * server dialog, a parsed error or an internet dialog.
 */
package app.lanberia.presenter;

import app.lanberia.model.AuthState;
import app.lanberia.model.ApiResponse;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;
import retrofit2.Response;

class EnterPasswordListener implements WebHelperInterface {
    final EnterPasswordPresenter presenter;

    EnterPasswordListener(EnterPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus status, Response response) {
        presenter.view.showLoading(false);
        switch (status) {
            case SUCCESS:
                // Only SUCCESS reads the body, where a 2xx reply carries an AuthState result.
                presenter.view.successfulResetPassword(((ApiResponse<AuthState>) response.body()).getResult().getHashedCode());
                break;
            case FAILURE:
                presenter.view.showServerDialog();
                break;
            case ERROR:
                presenter.view.showError(presenter.errorParser.getErrorResId(response), "");
                break;
            case INTERNET_CONNECTION_PROBLEM:
                presenter.view.showInternetDialog();
                break;
        }
    }
}
