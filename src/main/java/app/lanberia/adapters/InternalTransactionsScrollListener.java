package app.lanberia.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks the adapter's load-more listener for more transfers once scrolling brings the list near its
 * end, storing the paging state in fields on the adapter.
 */
class InternalTransactionsScrollListener extends RecyclerView.OnScrollListener {
    final LinearLayoutManager layoutManager;
    final InternalTransactionsAdapter adapter;

    InternalTransactionsScrollListener(InternalTransactionsAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        adapter.totalItemCount = layoutManager.getItemCount();
        // As named here, firstVisibleItem receives the last visible position, not the first.
        adapter.firstVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Example: with 20 items, last visible position 18 and threshold 2, 20 <= 20 so a load
        // starts; at 17 it waits.
        if (!adapter.loadMoreEnabled && adapter.totalItemCount <= (adapter.firstVisibleItem + adapter.visibleThreshold)) {
            if (adapter.loadMoreListener != null) {
                adapter.loadMoreListener.onLoadMore();
            }

            // Set even without a listener; this class never clears it, so no more loads fire until
            // something resets loadMoreEnabled.
            adapter.loadMoreEnabled = true;
        }
    }
}
