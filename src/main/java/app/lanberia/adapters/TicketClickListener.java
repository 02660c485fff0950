/*
 * Click handler that passes the Conversation fixed at construction to the itemClickListener of its
 * TicketsAdapter.
 */
package app.lanberia.adapters;

import android.view.View;

import app.lanberia.model.Conversation;

class TicketClickListener implements View.OnClickListener {

    final TicketsAdapter adapter;

    final Conversation ticket;

    TicketClickListener(TicketsAdapter ticketsAdapter, Conversation conversation) {
        this.adapter = ticketsAdapter;
        this.ticket = conversation;
    };
    
    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onItemClick(ticket);
    }
}
