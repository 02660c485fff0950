/*
 * Forwards a purchase-history row's position and ServiceOrder to the adapter's itemClickListener
 * when the row is clicked; both values are captured when the row is bound.
 */
package app.lanberia.adapters;

import android.view.View;

import app.lanberia.model.ServiceOrder;

class ProductHistoryClickListener implements View.OnClickListener {
    final ProductPurchaseHistoryAdapter adapter;
    final int position;
    final ServiceOrder item;

    ProductHistoryClickListener(ProductPurchaseHistoryAdapter productPurchaseHistoryAdapter, int i, ServiceOrder serviceOrder) {
        adapter = productPurchaseHistoryAdapter;
        position = i;
        item = serviceOrder;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onItemClick(position, item);
    }
}
