package app.lanberia.view;

import android.app.Activity;

import app.lanberia.model.Account2;

import java.util.ArrayList;

/**
 * Callbacks for the remittance request form. Source and destination accounts are filled and
 * reported missing separately, each with the account type it was looked up by.
 */
public interface RequestRemittanceView {
    void showError(Integer code, String message);

    void showServerDialog();
    void showInternetDialog();

    Activity getActivityName();

    void showLoading(Boolean loading);
    void updateSourceAccounts(ArrayList<Account2> accounts, String accountType);
    void updateDestinationAccounts(ArrayList<Account2> accounts, String accountType);
    void showSourceAccountError(String accountType);
    void showDestinationAccountError(String accountType);
    void requestSubmitted();
}
