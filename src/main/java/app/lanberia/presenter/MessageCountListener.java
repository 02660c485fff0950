/*
 * Handles the unread-message count for MainPresenter, which also waits on balance and chart loads.
 * Each response marks its part done and stops the loading animation once all three flags are set.
 * A count above zero flags new messages, so 0 gives false and 3 gives true. Server and internet
 * dialogs share one flag, so once either is shown, later failures here show neither.
 */
package app.lanberia.presenter;

import app.lanberia.model.ApiResponse;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;
import retrofit2.Response;

class MessageCountListener implements WebHelperInterface {
    final MainPresenter presenter;

    MessageCountListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus status, Response response) {
        presenter.ratesLoaded = true;
        // The flag is set before this check and for every status, so even a failed response lets
        // the animation stop once balance and chart are done.
        if(presenter.balanceLoaded&&presenter.ratesLoaded&&presenter.chartLoaded)
            presenter.view.cancelAnimation();
        switch (status) {
            case SUCCESS:
                presenter.view.hasNewMessage(((ApiResponse<Integer>) response.body()).getResult() > 0);
                break;
            case FAILURE:
                if (!presenter.serverDialogShown) {
                    presenter.view.showServerDialog();
                    presenter.serverDialogShown = true;
                }
                break;
            case INTERNET_CONNECTION_PROBLEM:
                if (!presenter.serverDialogShown) {
                    presenter.view.showInternetDialog();
                    presenter.serverDialogShown = true;
                }
                break;
            case ERROR:
                presenter.view.showError(presenter.errorParser.getErrorResId(response), "");
                break;
        }
    }
}
