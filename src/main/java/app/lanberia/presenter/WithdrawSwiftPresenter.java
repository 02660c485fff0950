package app.lanberia.presenter;

import app.lanberia.R;
import app.lanberia.model.Account2;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.ExchangeQuote;
import app.lanberia.model.Transaction2;
import app.lanberia.networker.WebHelper;
import app.lanberia.view.WithdrawSwiftView;

import java.util.ArrayList;

import retrofit2.Call;

public class WithdrawSwiftPresenter extends BasePresenter {
    /**
     * cancelRequest cancels this call when it is set. Null means there is nothing to cancel.
     */
    Call<ApiResponse<ExchangeQuote>> pendingCall;
    WithdrawSwiftView view;
    WebHelper webHelper;
    private ArrayList<Account2> accounts = new ArrayList<>();

    public WithdrawSwiftPresenter(WithdrawSwiftView view, WebHelper webHelper) {
        this.view = view;
        this.webHelper = webHelper;
    }

    /**
     * The profile error is shown exactly when the session does not report the profile verified.
     */
    private void updateProfileError() {
        if (!session.isVerified()) {
            view.showProfileError(false);
        } else {
            view.showProfileError(true);
        }
    }

    private void loadAccounts() {
        // The account_bank type is passed to getAccounts. An empty result shows the account
        // error instead of the list.
        accounts = session.getAccountsByType(view.getActivityName().getString(R.string.account_bank));
        if (accounts.size() == 0) {
            view.showAccountError();
        } else {
            view.updateAccounts(accounts);
        }
    }

    public void cancelRequest() {
        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }

    public void validateProfile() {
        updateProfileError();
    }

    /**
     * Accounts are reloaded on every resume, so the list reflects the session's current
     * state.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAccounts();
    }

    /**
     * A token is requested first. WithdrawSwiftTokenListener carries number and target into the
     * follow-up call.
     */
    public void loadWithdrawTarget(String number, String target) {
        webHelper.requestWithToken(new WithdrawSwiftTokenListener(this, number, target));
    }

    public void submitWithdraw(Transaction2 transaction) {
        view.showLoading(true);
        // Submitted with the "withdraw" type. WithdrawListener clears the loading state.
        webHelper.sendTransaction("withdraw", transaction, new WithdrawListener(this));
    }
}
