/*
 * Routes a tap anywhere on a price row to the holder's container by simulating a click on it, so
 * tapping the row acts like tapping the container.
 */
package app.lanberia.adapters;

import android.view.View;

import app.lanberia.view.holder.AddImageViewHolder;

class GiftCardPriceRowClickListener implements View.OnClickListener {
    final GiftCardPriceAdapter adapter;
    final AddImageViewHolder holder;

    GiftCardPriceRowClickListener(GiftCardPriceAdapter adapter, AddImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.holder.container.performClick();
    }
}
