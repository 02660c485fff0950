/*
 * A Runnable that scheduleRefresh posts with a one-second delay; when run, it reloads the tickets
 * through loadTickets.
 */
package app.lanberia.presenter;

class TicketMessagesRefreshTask implements Runnable {
    final TicketMessagesPresenter presenter;

    TicketMessagesRefreshTask(TicketMessagesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.loadTickets();
    }
}
