/*
 * Presenter for the withdraw list that can schedule a page load one second later through
 * PageLoadRunnable. The pageSize field holds 10 for the presenter's paging.
 */
package app.lanberia.presenter;

import android.os.Handler;

import app.lanberia.networker.WebHelper;
import app.lanberia.view.WithdrawFragmentView;

public class WithdrawPresenter extends BasePresenter {

    WebHelper webHelper;
    WithdrawFragmentView view;
    int pageSize = 10;

    public WithdrawPresenter(WithdrawFragmentView view, WebHelper webHelper){
        this.view=view;
        this.webHelper=webHelper;
    }

    public void runAfterDelay(final int page){
        // new Handler() binds to the Looper of the calling thread, so this must be called on a
        // thread that has one, such as the main thread.
        Handler handler=new Handler();
        handler.postDelayed(new PageLoadRunnable(this,page), 1000);
    }

}
