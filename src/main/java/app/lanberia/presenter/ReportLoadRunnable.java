package app.lanberia.presenter;

/**
 * Fetches one page of deposit reports. presenter.pageSize is read when the runnable runs, not
 * when it is built.
 */
class ReportLoadRunnable implements Runnable{

    final DepositFragmentPresenter presenter;
    final int pageNumber;

    ReportLoadRunnable(DepositFragmentPresenter presenter, int pageNumber) {
        this.presenter = presenter;
        this.pageNumber = pageNumber;
    }
    
    @Override
    public void run() {
        presenter.webHelper.getDepositHistory(presenter.pageSize,
                pageNumber,
                new ReportResponseListener(this)
        );
    }
    
}
