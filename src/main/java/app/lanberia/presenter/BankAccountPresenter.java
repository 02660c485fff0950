/*
 * Lists the user's bank accounts from session data and removes one through a network call whose
 * result goes to RemoveItemResponseListener.
 */
package app.lanberia.presenter;

import app.lanberia.model.Account2;
import app.lanberia.networker.WebHelper;
import app.lanberia.view.BankAccountFragmentView;

import java.util.ArrayList;

/**
 * Presenter for the bank-account list. Accounts are read from the session, and removals go
 * through the web helper.
 */
public class BankAccountPresenter extends BasePresenter {

    app.lanberia.authenticate.AuthenticatorActivity authenticator;
    BankAccountFragmentView view;
    WebHelper webHelper;
    
    public BankAccountPresenter(
            BankAccountFragmentView view, WebHelper webHelper
    ) {
        this.view = view;
        this.webHelper = webHelper;
    }
    
    public void initAuthenticator() {
        // Builds the authenticator from the view's activity name; the field stays null until this
        // is called.
        authenticator = new app.lanberia.authenticate.AuthenticatorActivity(view.getActivityName());
    }
    
    @Override
    public void onResume() {
        super.onResume();
        ArrayList<Account2> accounts = session.getAccounts();
        // A null or empty list skips setupRecyclerView, so the view is not given a list at all.
        if (accounts != null && accounts.size() != 0) {
            view.setupRecyclerView(session.getAccounts());
        }
    }
    
    public void removeAccount(String accountId, int position) {
        view.showLoading(true);
        // Loading is shown first; the list position travels with the listener, not with the
        // request.
        webHelper.removeAccount(accountId, new RemoveItemResponseListener(this, position));
    }
    
}
