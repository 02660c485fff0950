/*
 * Reports a tap on an internal transfer row to the adapter's item click listener, using the
 * position and transfer captured when this listener was created.
 */
package app.lanberia.adapters;

import android.view.View;

import app.lanberia.model.Transfer2;

class InternalTransactionClickListener implements View.OnClickListener {
    final int position;
    final Transfer2 item;
    final InternalTransactionsAdapter adapter;

    InternalTransactionClickListener(InternalTransactionsAdapter adapter, int position, Transfer2 item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onItemClick(this.position, this.item);
    }
}
