/*
 * Click listener for withdraw history rows that ignores the row index and passes the clicked
 * transaction to the fragment's showDetails.
 */
package app.lanberia.fragments;

import app.lanberia.adapters.HistoryAdapter;
import app.lanberia.model.Transaction2;

class WithdrawHistoryItemClickListener implements HistoryAdapter.onHistoryItemClick {

    final WithdrawHistoryFragment parent;

    WithdrawHistoryItemClickListener(WithdrawHistoryFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onItemClick(int i, Transaction2 item) {

        parent.showDetails(item);

    }

}
