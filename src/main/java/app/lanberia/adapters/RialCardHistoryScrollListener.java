/*
 * On every scroll, copies the layout manager's item count and last visible position into the
 * RialCardHistoryAdapter's fields. When the adapter is not already loading and the end of the list
 * is within loadThreshold rows, it calls the adapter's loadMoreListener and then sets loading.
 */
package app.lanberia.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class RialCardHistoryScrollListener extends RecyclerView.OnScrollListener {


    final LinearLayoutManager layoutManager;
    final RialCardHistoryAdapter adapter;

    RialCardHistoryScrollListener(RialCardHistoryAdapter rialCardHistoryAdapter, LinearLayoutManager linearLayoutManager) {
        this.adapter = rialCardHistoryAdapter;
        this.layoutManager = linearLayoutManager;
    };
    @Override
    public void onScrolled (RecyclerView recyclerView, int dx, int dy){
        super.onScrolled(recyclerView, dx, dy);
        adapter.totalItemCount = layoutManager.getItemCount();
        adapter.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        // Example: with 20 items and a threshold of 2, last visible position 17 gives 20 <= 19, so
        // no load, while 18 gives 20 <= 20, so a load starts. loading is set even when no listener
        // is registered, and this class never clears it, so the next load waits until something
        // else resets it.
        if (!adapter.loading && adapter.totalItemCount <= adapter.lastVisiblePosition + adapter.loadThreshold) {
            if (adapter.loadMoreListener != null) {
                adapter.loadMoreListener.onLoadMore();
            }
            adapter.loading = true;
        }
    }

}
