/*
 * Callbacks for a card payment report: errors, failure dialogs, and a batch of payments with its
 * start index.
 */
package app.lanberia.view;

import app.lanberia.model.Payment;

import java.util.ArrayList;

public interface CreditCardReportView {
    void showError(Integer code, String message);

    void showServerDialog();
    void showInternetDialog();

    void updateRecyclerView(ArrayList<Payment> results, int startIndex);
}
