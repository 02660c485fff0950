/*
 * Drives the IBAN withdrawal screen in two steps. submitWithdraw cancels any pending quote, resets
 * status to ERROR and requests a token. WithdrawIrBankTokenCallback then asks for a rate and
 * stores the call in pendingCall, and WithdrawIrBankRateListener records the outcome in status.
 * confirmWithdraw sends the transaction only when that outcome was SUCCESS, and onResume reloads
 * the stored IBAN accounts each time.
 */
package app.lanberia.presenter;

import app.lanberia.R;
import app.lanberia.response.ResultStatus;
import app.lanberia.model.Account2;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.ExchangeQuote;
import app.lanberia.model.Transaction2;
import app.lanberia.networker.WebHelper;
import app.lanberia.view.WithdrawIrBankView;

import java.util.ArrayList;

import retrofit2.Call;

public class WithdrawIrBankPresenter extends BasePresenter {

    WithdrawIrBankView view;
    WebHelper webHelper;
    ResultStatus status;

    private ArrayList<Account2> accounts = new ArrayList<>();

    Call<ApiResponse<ExchangeQuote>> pendingCall;


    public WithdrawIrBankPresenter(WithdrawIrBankView view, WebHelper webHelper) {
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
        // The accounts are looked up by the account_iban type that AddAccountFragment stores. An
        // empty result shows the account error instead.
        accounts = session.getAccountsByType(view.getActivityName().getString(R.string.account_iban));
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

    public void submitWithdraw(String iban, String amount, String currency, String description){
        // Cancelling first keeps an older quote from arriving after this one and setting status
        // for the earlier inputs.
        cancelRequest();
        // Resetting to ERROR means confirmWithdraw refuses until the new quote succeeds. For
        // example, a failed second quote leaves FAILURE and blocks confirmation even after an
        // earlier success.
        status = ResultStatus.ERROR;
        webHelper.requestWithToken(new WithdrawIrBankTokenCallback(this, iban, amount, currency, description));
    }

    public void confirmWithdraw(Transaction2 transaction){
        // the rate listener sets SUCCESS once a rate has been received
        if(status != ResultStatus.SUCCESS) return;
        view.showLoading(true);
        webHelper.sendTransaction("withdraw", transaction, new WithdrawIrBankResponseListener(this));
    }
}
