/*
 * Drives paging for ProductPurchaseHistoryAdapter by writing item counts into the adapter's fields
 * and firing its loadMoreListener.
 */
package app.lanberia.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class ProductHistoryScrollListener extends RecyclerView.OnScrollListener {
    final ProductPurchaseHistoryAdapter adapter;
    final LinearLayoutManager manager;

    ProductHistoryScrollListener(ProductPurchaseHistoryAdapter productPurchaseHistoryAdapter, LinearLayoutManager linearLayoutManager) {
        adapter = productPurchaseHistoryAdapter;
        manager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        adapter.totalItemCount = manager.getItemCount();
        // visibleThreshold receives the last visible position; e.g. 20 items, last visible 17 and
        // a threshold of 3 give 20 <= 20, so a load is requested.
        adapter.visibleThreshold = manager.findLastVisibleItemPosition();
        // request the next page once the list end comes within the threshold
        if (!adapter.loadingShown && adapter.totalItemCount <= adapter.visibleThreshold + adapter.threshold) {
            if (adapter.loadMoreListener != null) {
                adapter.loadMoreListener.onLoadMore();
            }
            // This is set even when no listener is registered, so no further request fires until
            // the adapter clears loadingShown.
            adapter.loadingShown = true;
        }
    }
}
