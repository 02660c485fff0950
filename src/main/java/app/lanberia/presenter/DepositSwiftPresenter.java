/*
 * Drives the SWIFT deposit screen in two steps. submitDeposit first obtains a token, and its
 * DepositTokenCallback then requests a rate quote. confirmDeposit later posts the transaction as a
 * deposit, and DepositSwiftResponseListener handles that reply. The token callback keeps the
 * in-flight rate call in pendingCall so that cancelRequest can stop it, and onResume reloads the
 * stored bank accounts every time the screen returns.
 */
package app.lanberia.presenter;

import app.lanberia.R;
import app.lanberia.model.Account2;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.ExchangeQuote;
import app.lanberia.model.Transaction2;
import app.lanberia.networker.WebHelper;
import app.lanberia.view.DepositSwiftView;

import java.util.ArrayList;

import retrofit2.Call;

public class DepositSwiftPresenter extends BasePresenter {

    DepositSwiftView view;
    WebHelper webHelper;

    private ArrayList<Account2> accounts = new ArrayList<>();

    /**
     * Set by DepositTokenCallback and passed back into requestRate on the next quote. It is null
     * until the first quote is requested.
     */
    Call<ApiResponse<ExchangeQuote>> pendingCall;


    public DepositSwiftPresenter(DepositSwiftView view, WebHelper webHelper) {
        this.view = view;
        this.webHelper = webHelper;
    }

    private void showProfileErrorState(){
        if(!session.isVerified()){
            view.showProfileError(false);
        }else {
            view.showProfileError(true);
        }
    }

    private void loadAccounts(){
        // The accounts are looked up by the account_bank type that AddAccountFragment stores,
        // read through the view's getActivityName().
        accounts = session.getAccountsByType(view.getActivityName().getString(R.string.account_bank));
        if(accounts.size() == 0){
            view.showAccountError();
        }else{
            view.updateAccounts(accounts);
        }
    }

    public void cancelRequest(){
        if(pendingCall != null) pendingCall.cancel();
    }

    public void refresh(){
        showProfileErrorState();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAccounts();
    }

    public void submitDeposit(String bankName, String accountNumber){
        // The account number and bank name are held in the callback until the token arrives.
        webHelper.requestWithToken(new DepositTokenCallback(this, accountNumber, bankName));
    }

    public void confirmDeposit(Transaction2 transaction){
        webHelper.sendTransaction("deposit", transaction, new DepositSwiftResponseListener(this));
    }
}
