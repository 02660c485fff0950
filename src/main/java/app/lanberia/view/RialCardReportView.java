package app.lanberia.view;

import app.lanberia.model.Payment;

import java.util.ArrayList;

/**
 * Callbacks for the rial card report list. Each update passes results together with startIndex.
 */
public interface RialCardReportView {
    void showError(Integer code, String message);

    void showServerDialog();
    void showInternetDialog();

    void updateRecyclerView(ArrayList<Payment> results, int startIndex);
}
