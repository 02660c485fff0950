package app.lanberia.view;

import android.app.Activity;

import app.lanberia.model.ExchangeQuote;
import app.lanberia.model.Transaction2;

/**
 * Callbacks for the cash withdrawal screen. The rate and the page have separate loading
 * indicators.
 */
public interface WithdrawCashView {
    void showError(Integer code, String message);

    void showServerDialog();
    void showInternetDialog();

    Activity getActivityName();

    void showLoading(Boolean loading);
    void showRate(ExchangeQuote quote);
    void showRateLoading(Boolean loading);
    void showProfileError(Boolean valid);
    void successfulRequest(Transaction2 transaction);
}
