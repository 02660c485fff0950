/*
 * Handles the reply to a removal request made by BankAccountPresenter. On success, the AuthState
 * token in the reply replaces the token in both the presenter's authenticator and the static
 * App.token, and only then is the view told to drop the item.
 */
package app.lanberia.presenter;

import app.lanberia.App;
import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class RemoveItemResponseListener implements WebHelperInterface {
    final BankAccountPresenter presenter;
    /**
     * Captured for each request, so every reply reports the id it was created for, even when
     * several removals are in flight.
     */
    final int removedId;

    RemoveItemResponseListener(BankAccountPresenter presenter, int removedId) {
        this.presenter = presenter;
        this.removedId = removedId;
    }

    @Override
    public void responseListener(ResultStatus status, Response response) {
        presenter.view.showLoading(false);
        switch (status) {
            case SUCCESS:
                presenter.authenticator.setAuthToken(((AuthState) ((ApiResponse) response.body()).getResult()).getToken());
                App.token=((AuthState) ((ApiResponse) response.body()).getResult()).getToken();
                presenter.view.removedItem(removedId);

                break;
            case ERROR:
                presenter.view.showError(presenter.errorParser.getErrorResId(response), "");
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
