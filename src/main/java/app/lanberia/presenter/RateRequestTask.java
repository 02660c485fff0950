/*
 * A Runnable that requestRateDelayed posts; when run, it calls generateToken with "5000000" as the
 * first argument and an empty second argument.
 */
package app.lanberia.presenter;

class RateRequestTask implements Runnable {
    final OrderRialGiftCardPresenter presenter;

    RateRequestTask(OrderRialGiftCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.generateToken(String.valueOf(5000000), "");
    }
}
