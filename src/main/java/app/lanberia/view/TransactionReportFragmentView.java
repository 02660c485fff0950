package app.lanberia.view;

import app.lanberia.model.Transfer2;

import java.util.ArrayList;

/**
 * Callbacks for the transfer report list. Each update passes results together with startIndex.
 */
public interface TransactionReportFragmentView {
    void showError(Integer code, String message);

    void showServerDialog();
    void showInternetDialog();

    void updateRecyclerView(ArrayList<Transfer2> results, int startIndex);
}
