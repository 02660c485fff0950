/*
 * Handles the reply to QuestionPresenter.createTicket. Success refreshes the list with the
 * returned Ticket. ERROR shows the resource chosen by the presenter's errorParser, and FAILURE and
 * INTERNET_CONNECTION_PROBLEM open the server or connection dialog.
 */
package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.Ticket;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class QuestionRefreshListener implements WebHelperInterface {

    final QuestionPresenter owner;
    QuestionRefreshListener(QuestionPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, Response result) {
        // This stops the spinner that createTicket started, whatever the outcome. On success the
        // reply's Ticket is cast and handed to updateRecyclerView.
        owner.view.showLoading(false);
        switch (resultStatus){
            case SUCCESS:
                // The generic result is cast to Ticket, so the createTicket reply's ApiResponse
                // has to carry a Ticket.
                Ticket ticket = (Ticket) ((ApiResponse) result.body()).getResult();
                owner.view.updateRecyclerView(ticket);
                break;
            case ERROR:
                owner.view.showError(owner.errorParser.getErrorResId(result), "");
                break;
            case FAILURE:
                owner.view.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                owner.view.showInternetDialog();
                break;
        }
    }
}
