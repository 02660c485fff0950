/*
 * Sends a remittance row's bound position and Transaction to RemittanceHistoryAdapter's
 * itemClickListener on click; the position is fixed when the listener is created, not looked up
 * again.
 */
package app.lanberia.adapters;

import android.view.View;

import app.lanberia.model.Transaction;

class RemittanceItemClickListener implements View.OnClickListener {
    final RemittanceHistoryAdapter adapter;
    final int position;
    final Transaction item;

    RemittanceItemClickListener(RemittanceHistoryAdapter remittanceHistoryAdapter, int i, Transaction transaction) {
        adapter = remittanceHistoryAdapter;
        position = i;
        item = transaction;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onItemClick(position, item);
    }
}
