/*
 * Opens the order details dialog for a tapped history row. The clicked ServiceOrder goes into the
 * "ITEM" argument, and the single OrderWithLinkDetailsFragment instance passed in is shown with
 * the owner's child fragment manager; each click replaces that instance's arguments.
 */
package app.lanberia.fragments;

import android.os.Bundle;

import app.lanberia.adapters.ProductPurchaseHistoryAdapter;
import app.lanberia.model.ServiceOrder;

class PurchaseHistoryItemClickListener implements ProductPurchaseHistoryAdapter.OnItemClick {
    final PurchaseHistoryFragment owner;
    final OrderWithLinkDetailsFragment fragment;

    PurchaseHistoryItemClickListener(PurchaseHistoryFragment owner, OrderWithLinkDetailsFragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, ServiceOrder item) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ITEM", item);
        fragment.setArguments(bundle);
        fragment.show(owner.getChildFragmentManager(), fragment.getTag());
    }
}
