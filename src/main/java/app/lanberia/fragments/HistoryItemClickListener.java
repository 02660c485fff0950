/*
 * Forwards a tapped history row to the TransactionReportFragment, which shows that transfer's
 * details. The position argument is not used.
 */
package app.lanberia.fragments;

import app.lanberia.adapters.InternalTransactionsAdapter;
import app.lanberia.model.Transfer2;

class HistoryItemClickListener implements InternalTransactionsAdapter.onHistoryItemClick {
    final TransactionReportFragment fragment;

    HistoryItemClickListener(TransactionReportFragment intruder) {
        this.fragment = intruder;
    }

    @Override
    public void onItemClick(int pos, Transfer2 item) {
        this.fragment.showTransactionDetail(item);
    }
}
