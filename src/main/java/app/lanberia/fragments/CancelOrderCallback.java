/*
 * Runs when an order is cancelled from the details sheet. It resets the history screen to empty:
 * the adapter is cleared, items is replaced by a new empty list and the empty view is shown in
 * place of the list. Only then is loadHistory called again with the same type.
 */
package app.lanberia.fragments;

import android.view.View;

import java.util.ArrayList;

class CancelOrderCallback implements RemittanceHistoryDetailsFragment.CallBack {
    final RemittanceHistoryFragment historyFragment;

    CancelOrderCallback(RemittanceHistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public void onCancelOrder() {
        historyFragment.historyAdapter.clearItems();
        historyFragment.items = new ArrayList<>();
        historyFragment.emptyView.setVisibility(View.VISIBLE);
        historyFragment.historyList.setVisibility(View.GONE);
        historyFragment.historyAdapter.addItems(historyFragment.items);
        historyFragment.loadHistory(historyFragment.type);
    }
}
