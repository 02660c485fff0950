/*
 * Reports a tap on a history row to the adapter's item click listener, using the position and
 * transaction captured when this listener was created.
 */
package app.lanberia.adapters;

import android.view.View;

import app.lanberia.model.Transaction2;

class HistoryItemClickListener implements View.OnClickListener {
    final int position;
    final Transaction2 item;
    final HistoryAdapter adapter;

    HistoryItemClickListener(HistoryAdapter adapter, int position, Transaction2 item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onItemClick(this.position, this.item);
    }
}
