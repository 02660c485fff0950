/*
 * Handles the result of an avatar upload for the profile presenter. The progress call differs by
 * branch: the three failure statuses call showAvatarProgress(true, false) before their dialog or
 * error. Success calls showAvatarProgress(false, false), copies the returned token into App.token
 * and the auth service, and then tells the view the upload succeeded.
 */
package app.lanberia.presenter;

import app.lanberia.App;
import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class AvatarUploadResponseListener implements WebHelperInterface{

    final ProfileFragmentPresenter presenter;

    AvatarUploadResponseListener(ProfileFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, Response response) {
        switch (resultStatus) {
            case INTERNET_CONNECTION_PROBLEM:
                presenter.view.showAvatarProgress(true, false);
                presenter.view.showInternetDialog();
                break;
            case FAILURE:
                presenter.view.showAvatarProgress(true, false);
                presenter.view.showServerDialog();
                break;
            case ERROR:
                presenter.view.showAvatarProgress(true, false);
                presenter.view.showError(presenter.errorParser.getErrorResId(response), "");
                break;
            case SUCCESS:
                presenter.view.showAvatarProgress(false, false);
                // The same token is read twice from the body, which must be an ApiResponse holding
                // an AuthState or the casts fail.
                App.token =
                        ((AuthState) ((ApiResponse) response.body())
                        .getResult()).getToken();
                presenter.authService.setAuthToken(
                        ((AuthState) ((ApiResponse) response.body())
                        .getResult()).getToken());
                presenter.view.successfulUploadAttachment();
                break;
        }
    }
    
}
