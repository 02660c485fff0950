/*
 * Scroll listener that asks a MessageAdapter for another page as the list nears its end. It keeps
 * all of its progress in fields it shares with the adapter.
 */
package app.lanberia.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class EndlessScrollListener extends RecyclerView.OnScrollListener {

    final MessageAdapter adapter;
    final LinearLayoutManager layoutManager;

    EndlessScrollListener(MessageAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        adapter.visibleThreshold = layoutManager.getItemCount();
        adapter.totalItemCount = layoutManager.findLastVisibleItemPosition();
        // visibleThreshold now holds the item count and totalItemCount holds the last visible
        // position. For example, 50 items, last visible 42 and pageSizeLimit 10 give 50 <= 52, so
        // a page is requested. After that loadingEnabled stays true, and this listener never
        // clears it.
        if (!adapter.loadingEnabled && adapter.visibleThreshold <= adapter.totalItemCount + adapter.pageSizeLimit) {
            if (adapter.loadMoreListener!=null) adapter.loadMoreListener.onLoadMore();
            adapter.loadingEnabled = true;
        }
    }
}
