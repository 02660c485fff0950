/*
 * Drives the cash withdrawal screen. submitWithdraw cancels any pending rate call, resets status
 * to ERROR and asks WebHelper for a token through a WithdrawTokenListener. confirmWithdraw sends
 * the withdraw transaction only once status is SUCCESS, and RequestResponseListener handles that
 * reply. Unlike WithdrawIrBankPresenter, onResume loads no accounts.
 */
package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.Account2;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.ExchangeQuote;
import app.lanberia.model.Transaction2;
import app.lanberia.networker.WebHelper;
import app.lanberia.view.WithdrawCashView;

import java.util.ArrayList;

import retrofit2.Call;

public class WithdrawCashPresenter extends BasePresenter {

    WithdrawCashView view;
    WebHelper webHelper;
    /**
     * Gates confirmWithdraw. The field is null before the first submit and ERROR right after one,
     * so confirmWithdraw returns without sending a request until something sets SUCCESS.
     */
    ResultStatus status;

    private ArrayList<Account2> accounts = new ArrayList<>();

    Call<ApiResponse<ExchangeQuote>> pendingCall;


    public WithdrawCashPresenter(WithdrawCashView view, WebHelper webHelper) {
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

    public void cancelRequest(){
        if(pendingCall != null) pendingCall.cancel();
    }

    public void refresh(){
        showProfileErrorState();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void submitWithdraw(String firstName, String lastName, String mobile, String telegram){
        cancelRequest();
        status = ResultStatus.ERROR;
        webHelper.requestWithToken(new WithdrawTokenListener(this, firstName, lastName, mobile, telegram));
    }

    public void confirmWithdraw(Transaction2 transaction){
        if(status != ResultStatus.SUCCESS) return;
        view.showLoading(true);
        webHelper.sendTransaction("withdraw", transaction, new RequestResponseListener(this));
    }
}
