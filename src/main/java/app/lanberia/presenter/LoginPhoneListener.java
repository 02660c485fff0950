/*
 * Handles the phone-check result for LoginPresenter. It hides loading, then sends the user to
 * sign-up or to the next step on success, and shows a dialog or parsed error otherwise.
 */
package app.lanberia.presenter;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;
import retrofit2.Response;

class LoginPhoneListener implements WebHelperInterface {
    final LoginPresenter presenter;
    final String phone;

    LoginPhoneListener(LoginPresenter presenter, String s) {
        this.presenter = presenter;
        this.phone = s;
    }

    @Override
    public void responseListener(ResultStatus status, Response response) {
        presenter.view.showLoading(false);
        switch (status) {
            case SUCCESS:
                // A null isSignedUp counts as not signed up, so null and false both lead to
                // sign-up with the kept phone and hashed code, and only an explicit true calls
                // successfulCheckPhone. The null test runs first, so the negation never unboxes
                // null.
                if (((ApiResponse<AuthState>) response.body()).getResult().isSignedUp() == null || !((ApiResponse<AuthState>) response.body()).getResult().isSignedUp()) {
                    presenter.view.signUpUser(phone, ((ApiResponse<AuthState>) response.body()).getResult().getHashedCode());
                } else {
                    presenter.view.successfulCheckPhone();
                }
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
