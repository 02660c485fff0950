package app.lanberia.view;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span lookup that BaseRecyclerView installs on a grid layout manager: the load-more footer takes
 * the whole row, every other position keeps the span the grid's previous lookup gave it.
 */
class LoadMoreSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final BaseRecyclerView recyclerView;
    private final GridLayoutManager layoutManager;
    private final GridLayoutManager.SpanSizeLookup previous;

    LoadMoreSpanSizeLookup(BaseRecyclerView recyclerView, GridLayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        // Read before the caller replaces it with this lookup
        this.previous = layoutManager.getSpanSizeLookup();
    }

    @Override
    public int getSpanSize(int position) {
        if (recyclerView.wrapperAdapter != null && recyclerView.wrapperAdapter.isFooterPosition(position)) {
            return layoutManager.getSpanCount();
        }
        return previous != null ? previous.getSpanSize(position) : 1;
    }
}
