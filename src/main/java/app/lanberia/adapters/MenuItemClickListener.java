/*
 * Reports a tap on a navigation menu row to the adapter's item click listener, using the position
 * and item captured when this listener was created.
 */
package app.lanberia.adapters;

import android.view.View;

import app.lanberia.model.NavigationItem;

class MenuItemClickListener implements View.OnClickListener {
    final int position;
    final NavigationItem item;
    final MenuAdapter adapter;

    MenuItemClickListener(MenuAdapter adapter, int position, NavigationItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onItemClick(this.position, this.item);
    }
}
