/*
 * Passes the message list's close-ticket callback and its string argument to
 * SupportTicketFragment's presenter.closeTicket.
 */
package app.lanberia.fragments;

import app.lanberia.adapters.MessageAdapter;

class TicketCloseListener implements MessageAdapter.OnItemClickListener {
    final SupportTicketFragment ticketFragment;

    TicketCloseListener(SupportTicketFragment ticketFragment) {
        this.ticketFragment = ticketFragment;
    }

    @Override
    public void onCloseTicket(String str) {
        ticketFragment.presenter.closeTicket(str);
    }

}
