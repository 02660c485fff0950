/*
 * Load-more handler for the withdraw history list. While the adapter holds fewer than threshold
 * items, it appends a null row and asks the presenter for more, passing the item count minus one
 * so the new row is not counted. For example, 10 entries plus the new row passes 10.
 */
package app.lanberia.fragments;

import app.lanberia.adapters.HistoryAdapter;

class WithdrawHistoryLoadMoreListener implements HistoryAdapter.onLoadMoreListener {
    final WithdrawHistoryFragment fragment;
    final int threshold;

    WithdrawHistoryLoadMoreListener(WithdrawHistoryFragment fragment, int threshold) {
        this.fragment = fragment;
        this.threshold = threshold;
    }

    @Override
    public void onLoadMore() {
        // At or above threshold it returns without adding a row or making a request.
        if (fragment.historyAdapter.getItemCount() >= threshold)
            return;
        else {
            fragment.historyAdapter.addItem(null, fragment.historyAdapter.getItems().size() - 1);
            fragment.presenter.runAfterDelay(fragment.historyAdapter.getItemCount() - 1);
        }
    }
}
