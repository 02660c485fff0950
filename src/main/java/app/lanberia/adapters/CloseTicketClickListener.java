package app.lanberia.adapters;

import android.view.View;

import app.lanberia.model.ChatMessage;

class CloseTicketClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final ChatMessage ticket;

    CloseTicketClickListener(MessageAdapter messageAdapter, ChatMessage chatMessage) {
        adapter = messageAdapter;
        ticket = chatMessage;
    }

    /**
     * Hides the button before the callback, so the same ticket is not closed twice by repeated
     * taps. The Closed label shows only once the ticket is closed.
     */
    @Override
    public void onClick(View view) {
        adapter.headerHolder.actionButton.setVisibility(View.GONE);
        adapter.itemClickListener.onCloseTicket(ticket.get_id());
    }
}
