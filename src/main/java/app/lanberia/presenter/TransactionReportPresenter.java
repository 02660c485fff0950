/*
 * Loads pages of the internal transaction history. loadPage schedules a
 * TransactionReportRefreshTask for the requested page, one second later.
 */
package app.lanberia.presenter;

import android.os.Handler;

import app.lanberia.networker.WebHelper;
import app.lanberia.view.TransactionReportFragmentView;

public class TransactionReportPresenter extends BasePresenter {
    TransactionReportFragmentView view;
    WebHelper webHelper;
    /**
     * Page size sent with every getInternalHistory call.
     */
    int pageSize=10;


    public TransactionReportPresenter(TransactionReportFragmentView view, WebHelper webHelper) {
        this.view = view;
        this.webHelper = webHelper;
    }
    public void reset(){

    }

    public void loadPage(int page) {

        // The Handler uses the calling thread's Looper, and the page number is fixed into the task
        // now rather than read when it runs.
        new Handler().postDelayed(new TransactionReportRefreshTask(this,page), 1000);
    }
}
