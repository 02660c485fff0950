/*
 * Reports a tap on a product card's order control to the adapter's listener, using the position
 * and product captured when this listener was created.
 */
package app.lanberia.adapters;

import android.view.View;

import app.lanberia.model.ProductItem;

class ProductOrderClickListener implements View.OnClickListener {
    final int position;
    final ProductItem card;
    final CreditCardAdapter adapter;

    ProductOrderClickListener(CreditCardAdapter adapter, int position, ProductItem card) {
        this.position = position;
        this.card = card;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onOrderClick(this.position, this.card);
    }
}
