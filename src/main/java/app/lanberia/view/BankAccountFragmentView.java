/*
 * Callbacks for the bank account list: loading, errors, setting up the list, removing one row by
 * position, failure dialogs and the activity.
 */
package app.lanberia.view;

import android.app.Activity;

import app.lanberia.model.Account2;

import java.util.ArrayList;

public interface BankAccountFragmentView {
    void showLoading(Boolean result);
    void showError(Integer code, String message);

    void setupRecyclerView(ArrayList<Account2> accounts);
    void removedItem(int position);

    void showServerDialog();
    void showInternetDialog();

    Activity getActivityName();
}
