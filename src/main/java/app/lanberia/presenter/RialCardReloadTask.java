/*
 * Runnable posted by RialCardReportPresenter.scheduleReload; when run it requests the "rialcard"
 * service history and routes the answer to RialCardListResponseListener.
 */
package app.lanberia.presenter;

class RialCardReloadTask implements Runnable {
    final RialCardReportPresenter presenter;
    RialCardReloadTask(RialCardReportPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void run() {
        presenter.webHelper.getServicesHistory("rialcard", new RialCardListResponseListener(this));
    }
}
