/*
 * On every scroll, writes the item count and last visible position into the TicketsAdapter's
 * fields and asks its loadMoreListener for more once the last visible row is within loadThreshold
 * of the end. The adapter's loading flag blocks repeat requests.
 */
package app.lanberia.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class TicketsScrollListener extends RecyclerView.OnScrollListener {

    final TicketsAdapter adapter;
    final LinearLayoutManager layoutManager;

    TicketsScrollListener(TicketsAdapter ticketsAdapter, LinearLayoutManager linearLayoutManager) {
        this.adapter = ticketsAdapter;
        this.layoutManager = linearLayoutManager;
    };
    @Override
    public void onScrolled (RecyclerView recyclerView, int dx, int dy){
        super.onScrolled(recyclerView, dx, dy);
        adapter.totalItemCount = layoutManager.getItemCount();
        adapter.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        // Example: 30 items, threshold 2, last visible position 28 gives 30 <= 30, so a load
        // starts. loading is set whether or not a listener exists, and nothing here clears it.
        if (!adapter.loading && adapter.totalItemCount <= adapter.lastVisiblePosition + adapter.loadThreshold) {
            if (adapter.loadMoreListener != null) {
                adapter.loadMoreListener.onLoadMore();
            }
            adapter.loading = true;
        }
    }
}
