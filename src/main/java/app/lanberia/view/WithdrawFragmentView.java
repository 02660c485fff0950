package app.lanberia.view;

import app.lanberia.model.Transaction2;

import java.util.ArrayList;

/**
 * Callbacks for the withdrawal list. Each update passes results together with startIndex.
 */
public interface WithdrawFragmentView {
    void showError(Integer code, String message);

    void showServerDialog();
    void showInternetDialog();

    void updateRecyclerView(ArrayList<Transaction2> results, int startIndex);
}
