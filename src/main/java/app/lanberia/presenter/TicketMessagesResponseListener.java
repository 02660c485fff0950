/*
 * Shows the reply to TicketMessagesPresenter.loadTickets without touching any loading indicator. A
 * success shows either the start message or the list, and other statuses show an error or a
 * dialog.
 */
package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.networker.WebHelperInterface;

import java.util.ArrayList;

import retrofit2.Response;

class TicketMessagesResponseListener implements WebHelperInterface {
    final TicketMessagesPresenter presenter;

    TicketMessagesResponseListener(TicketMessagesPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void responseListener(ResultStatus status, Response response) {
        switch (status) {
            case SUCCESS:
                // The result is cast to a raw ArrayList. An empty list, of size 0, shows the start
                // message instead of an empty list.
                if (((ArrayList) ((ApiResponse) response.body()).getResult()).size() < 1) {
                    presenter.view.showStartMessage();
                } else {
                    presenter.view.updateRecyclerView((ArrayList) ((ApiResponse) response.body()).getResult());
                }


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
