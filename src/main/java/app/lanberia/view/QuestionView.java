package app.lanberia.view;

import app.lanberia.model.Ticket;

/**
 * Callbacks for a support ticket's conversation: the loaded ticket, the loading state and the
 * result of closing the ticket.
 */
public interface QuestionView {
    void showError(Integer code, String message);

    void showServerDialog();
    void showInternetDialog();

    void showLoading(Boolean loading);
    void updateRecyclerView(Ticket ticket);
    void ticketClosed();
    void closeTicketError();
}
