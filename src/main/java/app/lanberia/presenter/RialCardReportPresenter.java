/*
 * Backs the rial card report screen; scheduleReload posts one RialCardReloadTask to run after 1000
 * ms.
 */
package app.lanberia.presenter;

import android.os.Handler;

import app.lanberia.networker.WebHelper;
import app.lanberia.view.RialCardReportView;

public class RialCardReportPresenter extends BasePresenter {

    RialCardReportView view;
    WebHelper webHelper;
    int retryCount = 10;

    public RialCardReportPresenter(RialCardReportView view, WebHelper webHelper) {
        this.view = view;
        this.webHelper = webHelper;
    }

    public void scheduleReload() {
        long delayInMillis = 1000;
        // A Handler built with no Looper binds to the calling thread's looper, so scheduleReload
        // must be called from a thread that has one, such as the main thread, and the task runs
        // there.
        Handler handler = new Handler();
        Runnable runnable = new RialCardReloadTask(this);
        handler.postDelayed(runnable, delayInMillis);
    }

    public void onPause() {

    }

}
