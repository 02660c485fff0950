/*
 * Handles the response to the resend-confirmation-email request made by ProfileLoadRunnable,
 * reaching the profile presenter through runnable.presenter. Progress is hidden before the switch,
 * and failures show a dialog or the parsed error. Success only hides progress again and has no
 * other effect.
 */
package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class ProgressResponseListener implements WebHelperInterface{

    /**
     * The runnable that sent the request; its presenter field is the only route to the view.
     */
    final ProfileLoadRunnable runnable;

    ProgressResponseListener(ProfileLoadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, Response response) {
        runnable.presenter.view.showProgress(false);
        switch (resultStatus) {
            case INTERNET_CONNECTION_PROBLEM:
                runnable.presenter.view.showInternetDialog();
                break;
            case FAILURE:
                runnable.presenter.view.showServerDialog();
                break;
            case ERROR:
                runnable.presenter.view.showError(runnable.presenter.errorParser.getErrorResId(response), "");
                break;
            case SUCCESS:
                runnable.presenter.view.showProgress(false);
                break;
        }
    }
    
}
