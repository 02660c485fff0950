package app.lanberia.view;

import android.app.Activity;

import app.lanberia.model.Account2;
import app.lanberia.model.ExchangeQuote;
import app.lanberia.model.Transaction2;

import java.util.ArrayList;

/**
 * Callbacks for the withdrawal to an Iranian bank account. The rate and the page have separate
 * loading indicators, and account and profile errors have their own callbacks.
 */
public interface WithdrawIrBankView {
    void showError(Integer code, String message);

    void showServerDialog();
    void showInternetDialog();

    Activity getActivityName();

    void showLoading(Boolean loading);
    void showRate(ExchangeQuote quote);
    void showRateLoading(Boolean loading);
    void updateAccounts(ArrayList<Account2> accounts);
    void successfulRequest(Transaction2 transaction);
    void showAccountError();
    void showProfileError(Boolean valid);
}
