/*
 * Asks the adapter's load-more listener for more data once scrolling brings the list near its end,
 * keeping all paging state in fields on the adapter itself.
 */
package app.lanberia.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class CreditCardHistoryScrollListener extends RecyclerView.OnScrollListener {
    final LinearLayoutManager layoutManager;
    final CreditCardHistoryAdapter adapter;

    CreditCardHistoryScrollListener(CreditCardHistoryAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // As named here, lastVisibleItem receives the total item count and firstVisibleItem the
        // last visible position.
        adapter.lastVisibleItem = layoutManager.getItemCount();
        adapter.firstVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Example: with 30 items, last visible position 27 and threshold 3, 30 <= 30 so a load
        // starts; at position 26 it waits.
        if (!adapter.isLoading && adapter.lastVisibleItem <= (adapter.firstVisibleItem + adapter.loadMoreThreshold)) {
            if (adapter.loadMoreListener != null) {
                adapter.loadMoreListener.onLoadMore();
            }

            // The flag is set even when no listener is registered, and this class never clears it,
            // so no further load fires until something resets isLoading.
            adapter.isLoading = true;
        }
    }
}
