/*
 * Reloads remittance rates when run; scheduleRefresh posts it after a 1500 ms delay.
 */
package app.lanberia.presenter;

class DelayedRefreshTask implements Runnable {
    final RemittancePresenter presenter;

    DelayedRefreshTask(RemittancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.loadRates();
    }
}
