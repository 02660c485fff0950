/*
 * Makes the tapped delivery option the only checked entry in the adapter's list, reports it to the
 * adapter's listener, then redraws every row.
 */
package app.lanberia.adapters;

import android.view.View;

import app.lanberia.model.DeliveryOption;
import app.lanberia.view.holder.WebUploadViewHolder;

class DeliveryDateClickListener implements View.OnClickListener {
    final DeliveryDateAdapter adapter;
    final int position;
    final DeliveryOption item;
    final WebUploadViewHolder holder;

    DeliveryDateClickListener(DeliveryDateAdapter adapter, WebUploadViewHolder holder, DeliveryOption item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Sets the radio to the item's state from before this tap; the notifyDataSetChanged at the
        // end redraws the rows afterwards.
        holder.radioButton.setChecked(item.getChecked());

        // Clearing every entry first keeps at most one option checked. The loop variable shadows
        // the item field.
        for (DeliveryOption item : adapter.items) {
            item.setChecked(false);
        }

        // Uses the position captured when the listener was made, not the holder's current
        // position.
        adapter.items.get(position).setChecked(true);
        adapter.listener.onItemSelect(adapter.items.get(position), position);
        adapter.notifyDataSetChanged();
    }
}
