/*
 * Handles the reply to QuestionPresenter.closeTicket. The spinner is hidden first. Success reports
 * the ticket closed, and each of the three failure kinds tells the view the close failed, then
 * shows its own error message or dialog.
 */
package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class CloseTicketListener implements WebHelperInterface {

    final QuestionPresenter owner;
    CloseTicketListener(QuestionPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, Response result) {
        // This runs before the switch so the spinner started by closeTicket stops on every status.
        owner.view.showLoading(false);
        switch (resultStatus){
            case SUCCESS:
                owner.view.ticketClosed();
                break;
            case ERROR:
                owner.view.closeTicketError();
                owner.view.showError(owner.errorParser.getErrorResId(result), "");
                break;
            case FAILURE:
                owner.view.closeTicketError();
                owner.view.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                owner.view.closeTicketError();
                owner.view.showInternetDialog();
                break;
        }
    }
}
