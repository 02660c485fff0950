/*
 * Holds the credit-card report view and web helper, and schedules history loads one second later
 * through CreditCardLoadRunnable.
 */
package app.lanberia.presenter;

import android.os.Handler;

import app.lanberia.networker.WebHelper;
import app.lanberia.view.CreditCardReportView;

public class CreditCardReportPresenter extends BasePresenter {
    
    int retryCount = 10;
    CreditCardReportView view;
    WebHelper webHelper;
    
    public CreditCardReportPresenter(
            CreditCardReportView view, WebHelper webHelper) {
        this.view = view;
        this.webHelper = webHelper;
    }

    public void stop() {
        
    }
    
    public void scheduleLoad() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one; each call posts a separate delayed load.
        new Handler().postDelayed(new CreditCardLoadRunnable(this), 1000);
    }
    
}
