/*
 * Handles the server reply to AddAccountPresenter.addAccount. The loading indicator is hidden
 * first, whatever the status, and then the status chooses one outcome. On success, the returned
 * AccountCredentials token is stored both in the static App.token and in the presenter's
 * authenticator, and its id goes to the view.
 */
package app.lanberia.presenter;

import app.lanberia.App;
import app.lanberia.response.ResultStatus;
import app.lanberia.model.AccountCredentials;
import app.lanberia.model.ApiResponse;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class AddAccountResponseListener implements WebHelperInterface {
    final AddAccountPresenter presenter;

    AddAccountResponseListener(AddAccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus status, Response response) {
        presenter.view.showLoading(false);
        switch (status) {
            case SUCCESS:
                // response.body() is unwrapped and cast again for each of the three reads, so the
                // result must be an AccountCredentials or the cast throws.
                App.token=((AccountCredentials) ((ApiResponse) response.body()).getResult()).getToken();
                // The authenticator field is only assigned in initAuthenticator, so a
                // NullPointerException follows here if that call was skipped.
                presenter.authenticator.setAuthToken(((AccountCredentials) ((ApiResponse) response.body()).getResult()).getToken());
                presenter.view.successfulAddAccount(((AccountCredentials) ((ApiResponse) response.body()).getResult()).getId());

                break;
            case ERROR:
                // errorParser is inherited and turns the response into a string resource id, which
                // is shown with an empty extra text.
                presenter.view.showError(presenter.errorParser.getErrorResId(response),"");
                break;
            case FAILURE:
                presenter.view.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                presenter.view.showInternetDialog();
                break;
        }
    }
}
