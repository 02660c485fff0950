/*
 * Loads remittance rates for RemittanceView through RatesListener and can schedule one more load
 * 1500 ms later via DelayedRefreshTask.
 */
package app.lanberia.presenter;

import android.os.Handler;

import app.lanberia.model.Account2;
import app.lanberia.networker.WebHelper;
import app.lanberia.view.RemittanceView;

import java.util.ArrayList;

public class RemittancePresenter extends BasePresenter {
    RemittanceView view;
    WebHelper webHelper;
    private ArrayList<Account2> accounts = new ArrayList<>();

    public RemittancePresenter(RemittanceView view, WebHelper webHelper) {
        this.view = view;
        this.webHelper = webHelper;
    }

    public void loadRates() {
        webHelper.getRemittanceRates(new RatesListener(this));
    }

    public void scheduleRefresh() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one; each call posts another refresh.
        new Handler().postDelayed(new DelayedRefreshTask(this), 1500);
    }
}
