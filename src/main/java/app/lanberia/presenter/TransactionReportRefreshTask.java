/*
 * A Runnable that holds one page number; when run, it requests that page of the internal history
 * using the presenter's pageSize as it is at that moment.
 */
package app.lanberia.presenter;

class TransactionReportRefreshTask implements Runnable {
    final TransactionReportPresenter presenter;
    final int page;

    TransactionReportRefreshTask(TransactionReportPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void run() {
        presenter.webHelper.getInternalHistory( presenter.pageSize,page,new TransactionReportResponseListener(this));
    }
}
