/*
 * Loads the next deposit page when the list asks for more, and does nothing once the adapter holds
 * maxCount rows. Otherwise it adds a null loading row, then asks the presenter for rows starting
 * at the count before that row.
 */
package app.lanberia.fragments;

import app.lanberia.adapters.HistoryAdapter;

class DepositHistoryLoadMoreListener implements HistoryAdapter.onLoadMoreListener {
  final DepositHistoryFragment historyFragment;
  final int maxCount;

  DepositHistoryLoadMoreListener(DepositHistoryFragment historyFragment, int maxCount) {
    this.historyFragment = historyFragment;
    this.maxCount = maxCount;
  }

  @Override
  public void onLoadMore() {
    if (historyFragment.adapter.getItemCount() >= maxCount) {
      return;
    }
    historyFragment.adapter.addItem(null, historyFragment.adapter.getItems().size() - 1);
    historyFragment.presenter.scheduleDelayed(historyFragment.adapter.getItemCount() - 1);
  }
}
