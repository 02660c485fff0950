/*
 * Routes a tap anywhere on the row to the holder's container by simulating a click on it, so
 * tapping the row acts like tapping the container.
 */
package app.lanberia.adapters;

import android.view.View;

import app.lanberia.view.holder.WebUploadViewHolder;

class DeliveryDateRowClickListener implements View.OnClickListener {
    final DeliveryDateAdapter adapter;
    final WebUploadViewHolder holder;

    DeliveryDateRowClickListener(DeliveryDateAdapter adapter, WebUploadViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.container.performClick();
    }
}
