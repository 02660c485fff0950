package app.lanberia.view;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span lookup that BaseRecyclerView's WrapperAdapter installs when it is attached to a grid: the
 * footer row takes the whole row, inner items keep the span the grid's previous lookup gave them.
 */
class WrapperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final BaseRecyclerView.WrapperAdapter adapter;
    private final GridLayoutManager layoutManager;
    private final GridLayoutManager.SpanSizeLookup previous;

    WrapperSpanSizeLookup(BaseRecyclerView.WrapperAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        // Read before the caller replaces it with this lookup
        this.previous = layoutManager.getSpanSizeLookup();
    }

    @Override
    public int getSpanSize(int position) {
        if (adapter.isFooterPosition(position)) {
            return layoutManager.getSpanCount();
        }
        return previous != null ? previous.getSpanSize(position) : 1;
    }
}
