/*
 * Holds the deposit fragment's view and WebHelper, and defers a page load by one second through a
 * ReportLoadRunnable built with this presenter and the requested page.
 */
package app.lanberia.presenter;

import android.os.Handler;

import app.lanberia.networker.WebHelper;
import app.lanberia.view.DepositFragmentView;

public class DepositFragmentPresenter extends BasePresenter {

    int pageSize = 10;

    DepositFragmentView view;
    WebHelper webHelper;

    public DepositFragmentPresenter(DepositFragmentView view, WebHelper webHelper) {
        this.view = view;
        this.webHelper = webHelper;
    }

    public void noop() {

    }

    public void scheduleDelayed(int page){
        new Handler().postDelayed(new ReportLoadRunnable(this, page), 1000);

    }

}
