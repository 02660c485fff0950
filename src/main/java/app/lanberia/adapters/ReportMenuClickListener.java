/*
 * Click handler that forwards a tap to the itemClickListener of the ReportMenuAdapter it was built
 * with, passing the MenuItem2 fixed at construction.
 */
package app.lanberia.adapters;

import android.view.View;

import app.lanberia.model.MenuItem2;

class ReportMenuClickListener implements View.OnClickListener {

    final ReportMenuAdapter adapter;

    final MenuItem2 item;

    ReportMenuClickListener(ReportMenuAdapter reportMenuAdapter, MenuItem2 menuItem2) {
        this.adapter = reportMenuAdapter;
        this.item = menuItem2;
    };

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onItemClick(item);
    }
}
