/*
 * Loads the ticket message list, either at once through loadTickets or one second later through
 * scheduleRefresh, and TicketMessagesResponseListener updates the view.
 */
package app.lanberia.presenter;

import android.os.Handler;

import app.lanberia.networker.WebHelper;
import app.lanberia.view.TicketMessagesView;

public class TicketMessagesPresenter extends BasePresenter {
    TicketMessagesView view;
    WebHelper webHelper;
    int pageSize=10;


    public TicketMessagesPresenter(TicketMessagesView view, WebHelper webHelper) {
        this.view = view;
        this.webHelper = webHelper;
    }

    public void loadTickets() {

        webHelper.getTickets( new TicketMessagesResponseListener(this));
    }

    public void scheduleRefresh() {

        // Handler() uses the calling thread's Looper, so this needs a thread that has one, such as
        // the main thread.
        new Handler().postDelayed(new TicketMessagesRefreshTask(this), 1000);
    }
}
