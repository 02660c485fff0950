package app.lanberia.fragments;

import app.lanberia.adapters.InternalTransactionsAdapter;

class HistoryLoadMoreListener implements InternalTransactionsAdapter.onLoadMoreListener {
    final TransactionReportFragment fragment;

    final int itemLimit;

    HistoryLoadMoreListener(TransactionReportFragment intruder, int limit) {
        this.fragment = intruder;
        this.itemLimit = limit;

    }

    @Override
    public void onLoadMore() {
        // Stops paging once the adapter holds itemLimit rows or more.
        if (this.fragment.adapter.getItemCount() >= this.itemLimit) {
            return;
        }
        // A null item shows the loading row while the next page is fetched.
        this.fragment.adapter.addItem(null, this.fragment.adapter.getItems().size() - 1);
        // The offset leaves out the loading row just added. For example, 20 rows become 21 with
        // the null row, so loadPage(20) is called.
        this.fragment.presenter.loadPage(this.fragment.adapter.getItemCount() - 1);
    }
}
