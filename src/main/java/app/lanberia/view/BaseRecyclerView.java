/*
 * Wraps a caller's adapter so the list can show one extra footer slot at the end, and asks a
 * listener for more items when scrolling stops with that end in view. loadingMore is set when a
 * request fires and cleared by loadMoreComplete or setNoMore, so only one request is pending at a
 * time, and noMore blocks further requests. Footer state goes through LoadMoreFooter.setState or,
 * for another footer view, the custom callback. Separate methods swap visibility among the list,
 * an empty view and a loading view.
 */
package app.lanberia.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

public class BaseRecyclerView extends RecyclerView {

    private View emptyView;
    private View loadingView;
    private View footerView;
    private boolean loadingMore;
    private boolean noMore;
    private boolean loadingMoreEnabled;
    private CustomLoadingMoreViewCallBack loadingMoreCallBack;
    private LoadingMoreListener loadingMoreListener;
    private AdapterDataObserver dataObserver;
    WrapperAdapter wrapperAdapter;

    protected BaseRecyclerView() {
        super(null);
    }

    @Override
    public Adapter getAdapter() {
        // Returns the caller's adapter rather than the wrapper, so outside code never sees the
        // footer slot or the extra count.
        return wrapperAdapter != null ? wrapperAdapter.getWrappedAdapter() : null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadingMoreListener != null && !loadingMore && loadingMoreEnabled) {
            LayoutManager layoutManager = getLayoutManager();
            int lastVisibleItemPosition;
            if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // A staggered grid reports one last position per span, so the largest is taken as
                // the list's last visible position.
                int[] into = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(into);
                lastVisibleItemPosition = findMaxPosition(into);
            } else
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

            int itemCount = layoutManager.getItemCount();
            // The count comes from the layout manager and includes the footer: with 20 items it is
            // 21, so a last visible position of 20 fires a request and 19 does not.
            if (layoutManager.getChildCount() > 0 && lastVisibleItemPosition >= itemCount - 1 && itemCount >= layoutManager.getChildCount() && !noMore) {
                // Set before notifying the listener so that later idle events do not fire again.
                // Only setNoMore or loadMoreComplete clear it.
                loadingMore = true;
                if (footerView instanceof LoadMoreFooter)
                    ((LoadMoreFooter) footerView).setState(0);
                else if (loadingMoreCallBack != null) loadingMoreCallBack.onLoadingMore(footerView);

                loadingMoreListener.onLoadingMore();
            }
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Each call builds a new wrapper, and the passed adapter must be non-null because the
        // wrapper forwards calls to it unchecked.
        wrapperAdapter = new WrapperAdapter(adapter);
        // RecyclerView registers its own observer through the wrapper, which forwards it to the
        // inner adapter, so the inner adapter's notify calls reach the list directly with
        // unshifted positions.
        super.setAdapter(wrapperAdapter);
        // An existing data observer is registered on the new inner adapter and fired once so it
        // reflects the new data.
        if (dataObserver != null) {
            adapter.registerAdapterDataObserver(dataObserver);
            dataObserver.onChanged();
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Needs setEmptyView and setLoadingView first, as both views are used without null checks.
     * Showing the empty view hides the loading view and the list; any other value shows both.
     */
    public void setEmptyViewVisibility(int visibility) {
        emptyView.setVisibility(visibility);
        loadingView.setVisibility(visibility == VISIBLE ? View.GONE : View.VISIBLE);
        this.setVisibility(visibility == VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLayoutManager(LayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);

        // Runs only once an adapter is set; if the manager comes first,
        // WrapperAdapter.onAttachedToRecyclerView installs its own span size lookup instead.
        if (wrapperAdapter != null) {
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                gridLayoutManager.setSpanSizeLookup(new LoadMoreSpanSizeLookup(this, gridLayoutManager));
            }
        }
    }

    public void setLoadingAndEmptyViewVisibility(int visibility) {
        emptyView.setVisibility(visibility);
        loadingView.setVisibility(visibility);
        this.setVisibility(visibility == VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!loadingMoreEnabled) {
            if (footerView instanceof LoadMoreFooter) {
                ((LoadMoreFooter) footerView).setState(1);
            }
        }
    }

    public void setLoadingMoreListener(LoadingMoreListener listener) {
        // Setting a listener also turns load more on, which adds the footer slot to the item
        // count.
        setLoadingMoreEnabled(true);
        loadingMoreListener = listener;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * Showing the loading view hides the empty view and the list; hiding it shows both.
     */
    public void setLoadingViewVisibility(int visibility) {
        loadingView.setVisibility(visibility);
        emptyView.setVisibility(visibility == VISIBLE ? View.GONE : View.VISIBLE);
        this.setVisibility(visibility == VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void setNoMore(boolean noMore) {
        // Clears the pending flag, so requests can fire again unless noMore is true. With noMore
        // the built-in footer stays shown with its wheel hidden (state 2); otherwise it is hidden
        // (state 1).
        loadingMore = false;
        this.noMore = noMore;
        if (footerView instanceof LoadMoreFooter) {
            ((LoadMoreFooter) footerView).setState(noMore ? 2 : 1);
        } else if (loadingMoreCallBack != null) {
            loadingMoreCallBack.onSetNoMore(footerView, noMore);
        }
    }

    public void loadMoreComplete() {
        // Ends the pending request so the next idle scroll at the end can fire another one; the
        // built-in footer is hidden.
        loadingMore = false;
        if (footerView instanceof LoadMoreFooter)
            ((LoadMoreFooter) footerView).setState(1);
        else if (loadingMoreCallBack != null)
            loadingMoreCallBack.onLoadMoreComplete(footerView);
    }

    // 10001 is the view type reserved for the load-more footer
    private boolean isLoadMoreItemType(int item) {
        return item == 10001;
    }

    public interface LoadingMoreListener {
        void onLoadingMore();
    }

    public interface CustomLoadingMoreViewCallBack {
        void onLoadingMore(View footerView);

        void onLoadMoreComplete(View footerView);

        void onSetNoMore(View footerView, boolean noMore);
    }

    /**
     * Needs at least one entry, as it starts from the first; for last positions 7, 9 and 8 it
     * returns 9.
     */
    private int findMaxPosition(int[] positions) {
        int max = positions[0];
        for (int it : positions)
            if (it > max) max = it;
        return max;
    }

    public class LoadMoreFooter extends RelativeLayout {
        private ProgressWheel progressWheel;

        protected LoadMoreFooter() {
            super(null);
        }

        /**
         * 0 shows the footer, 1 hides it, and 2 hides the progress wheel and shows the footer;
         * other values do nothing.
         */
        public void setState(int state) {
            switch (state) {
                case 0:
                    this.setVisibility(VISIBLE);
                    break;
                case 1:
                    this.setVisibility(View.GONE);
                    break;
                case 2:
                    progressWheel.setVisibility(View.GONE);
                    this.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Puts the footer slot after the inner items. Apart from getItemId, positions go to the inner
     * adapter unchanged, since the footer comes last.
     */
    class WrapperAdapter extends Adapter<ViewHolder> {
        private Adapter adapter;

        public WrapperAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        public Adapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public int getItemCount() {
            // One extra slot only while load more is enabled: 20 inner items give 21, or 20 when
            // disabled.
            int count = loadingMoreEnabled ? 1 : 0;
            if (adapter != null)
                return count + adapter.getItemCount();
            else
                return count;
        }

        @Override
        public long getItemId(int position) {
            // Ids are looked up one slot back: position 5 yields the inner id for position 4.
            // Position 0 and positions past the inner items give -1, RecyclerView's no-id value.
            if (adapter != null && position >= 1) {
                int adjPosition = position - 1;
                if (adjPosition < adapter.getItemCount())
                    return adapter.getItemId(adjPosition);
            }
            return -1;
        }

        @Override
        public int getItemViewType(int position) {
            if (isFooterPosition(position))
                return 10001;

            if (adapter == null || position >= adapter.getItemCount())
                return 0;

            int type = adapter.getItemViewType(position);
            // Only an inner type equal to 10001 is rejected, since it would be built as a footer.
            if (isLoadMoreItemType(type))
                throw new IllegalStateException("BaseRecyclerView require itemViewType in adapter should be less than 10000");

            return type;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager glm = (GridLayoutManager) lm;
                // Replaces any span size lookup on a grid manager with one built from this wrapper
                // and the grid.
                glm.setSpanSizeLookup(new WrapperSpanSizeLookup(this, glm));
            }
            // The forwarding methods here and below use the inner adapter without a null check, so
            // it must be non-null.
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (adapter != null && position < adapter.getItemCount())
                adapter.onBindViewHolder(holder, position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 10001)
                return new FooterViewHolder(footerView != null ? footerView : new View(parent.getContext()));
            else
                return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            return adapter.onFailedToRecycleView(holder);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a staggered grid the footer is stretched across all spans instead of sitting in
            // one column.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams && isFooterPosition(holder.getLayoutPosition())) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
            adapter.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            adapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            adapter.onViewRecycled(holder);
        }

        @Override
        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            // Observers go on the inner adapter, not the wrapper, so notifications carry inner
            // positions and say nothing of the footer slot.
            adapter.registerAdapterDataObserver(observer);
        }

        @Override
        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            adapter.unregisterAdapterDataObserver(observer);
        }

        public boolean isFooterPosition(int position) {
            return loadingMoreEnabled && position == getItemCount() - 1;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (adapter != null && position < adapter.getItemCount()) {
                // No payloads means a full bind; otherwise the inner adapter gets the payloads for
                // a partial update.
                if (payloads.isEmpty())
                    adapter.onBindViewHolder(holder, position);
                else
                    adapter.onBindViewHolder(holder, position, payloads);
            }
        }

        private class FooterViewHolder extends ViewHolder {

            public FooterViewHolder(View itemView) {
                super(itemView);
            }

        }
    }
}
