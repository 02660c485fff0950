/*
 * Runs the support-ticket screen by sending each ticket action to one WebHelper endpoint, with a
 * listener that reads this presenter's view and errorParser fields. Creating a ticket and sending
 * a reply both end in updateRecyclerView with the returned Ticket, while closing ends in
 * ticketClosed or closeTicketError.
 */
package app.lanberia.presenter;

import app.lanberia.networker.WebHelper;
import app.lanberia.view.QuestionView;

public class QuestionPresenter extends BasePresenter {
    int retryCount = 10;

    QuestionView view;
    WebHelper webHelper;

    public QuestionPresenter(QuestionView view, WebHelper webHelper) {
        this.view = view;
        this.webHelper = webHelper;
    }

    /**
     * createTicket, sendReply and closeTicket each pair showLoading(true) with a listener
     * that hides it. loadTicket shows no loading, and its listener hides none.
     */
    public void createTicket(String title, String message){
        view.showLoading(true);
        webHelper.createTicket(title, message, new QuestionRefreshListener(this));
    }

    public void loadTicket(String id){
        // The id selects which ticket's messages are fetched; nothing is cleared or shown before
        // the reply arrives.
        webHelper.getTicketMessages(id, new QuestionListListener(this));
    }

    public void sendReply(String ticketId, String message){
        view.showLoading(true);
        webHelper.sendTicketMessage(ticketId, message, new QuestionLoadingListener(this));
    }

    public void closeTicket(String id){
        view.showLoading(true);
        webHelper.closeTicket(id, new CloseTicketListener(this));
    }

    public void noop(){

    }

}
