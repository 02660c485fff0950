/*
 * Handles the result of an avatar removal request for the profile presenter. The status picks a
 * dialog, an error message or, on success, a token refresh followed by the view's removal
 * callback. On success the new token from the response goes into both the presenter's auth service
 * and App.token, so later requests use it.
 */
package app.lanberia.presenter;

import app.lanberia.App;
import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class AvatarRemoveResponseListener implements WebHelperInterface{

    final ProfileFragmentPresenter presenter;

    AvatarRemoveResponseListener(ProfileFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, Response response) {
        // Runs before the switch, so the avatar progress is hidden for every status, including one
        // not named below.
        presenter.view.showAvatarProgress(false, false);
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
                // Assumes the body is an ApiResponse whose result is an AuthState; a body of any
                // other shape throws ClassCastException here.
                presenter.authService.setAuthToken(
                        ((AuthState) ((ApiResponse) response.body())
                        .getResult()).getToken());
                App.token = 
                ((AuthState) ((ApiResponse) response.body())
                        .getResult()).getToken();
                presenter.view.removedAvatar();
                break;
        }
    }
    
}
