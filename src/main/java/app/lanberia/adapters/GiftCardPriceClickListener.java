/*
 * Makes the tapped price option the only checked entry in the adapter's list, redraws all rows,
 * then reports the chosen option to the adapter's listener.
 */
package app.lanberia.adapters;

import android.view.View;

import app.lanberia.model.PriceOption;
import app.lanberia.view.holder.AddImageViewHolder;

class GiftCardPriceClickListener implements View.OnClickListener {
    final GiftCardPriceAdapter adapter;
    final int position;
    final PriceOption item;
    final AddImageViewHolder holder;

    GiftCardPriceClickListener(GiftCardPriceAdapter adapter, AddImageViewHolder holder, PriceOption item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Sets the radio to the option's state from before this tap; the notifyDataSetChanged
        // below redraws the rows afterwards.
        this.holder.radioButton.setChecked(this.item.getChecked());

        // Clearing every entry first keeps at most one price checked. The loop variable shadows
        // the item field.
        for (PriceOption item : adapter.prices) {
            item.setChecked(false);
        }

        adapter.prices.get(this.position).setChecked(true);
        adapter.notifyDataSetChanged();
        adapter.listener.onItemSelected(this.item);
    }
}
