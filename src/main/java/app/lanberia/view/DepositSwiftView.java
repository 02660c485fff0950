/*
 * Callbacks for a deposit request screen: loading and rate loading, the rate text, the account
 * list, the created transaction, account, profile and general errors, failure dialogs and the
 * activity.
 */
package app.lanberia.view;

import android.app.Activity;

import app.lanberia.model.Account2;
import app.lanberia.model.Transaction2;

import java.util.ArrayList;

public interface DepositSwiftView {
    void showLoading(Boolean result);
    void showRate(String result);
    void showRateLoading(Boolean result);
    void updateAccounts(ArrayList<Account2> accounts);
    void successfulRequest(Transaction2 transaction);
    void showAccountError();
    void showProfileError(Boolean value);
    void showError(Integer code, String message);

    void showServerDialog();
    void showInternetDialog();

    Activity getActivityName();
}
