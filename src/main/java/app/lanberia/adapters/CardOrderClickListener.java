/*
 * Click handler that forwards a card row's bound position and Payment to the onOrderClick callback
 * held by MyCreditCardAdapter.
 */
package app.lanberia.adapters;

import android.view.View;

import app.lanberia.model.Payment;

class CardOrderClickListener implements View.OnClickListener {
    final MyCreditCardAdapter adapter;
    /**
     * Fixed when the row is bound, not read again when the click arrives.
     */
    final int position;
    final Payment item;

    CardOrderClickListener(MyCreditCardAdapter myCreditCardAdapter, int i, Payment payment) {
        adapter = myCreditCardAdapter;
        position = i;
        item = payment;
    }

    @Override
    public void onClick(View view) {
        adapter.clickListener.onOrderClick(position, item);
    }
}
