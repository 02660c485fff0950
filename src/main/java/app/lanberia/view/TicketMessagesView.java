package app.lanberia.view;

import app.lanberia.model.Conversation;

import java.util.ArrayList;

/**
 * Callbacks for the ticket list. showStartMessage is used when there are no tickets yet.
 */
public interface TicketMessagesView {
    void showError(Integer code, String message);

    void showServerDialog();
    void showInternetDialog();

    void updateRecyclerView(ArrayList<Conversation> items);
    void showStartMessage();
}
