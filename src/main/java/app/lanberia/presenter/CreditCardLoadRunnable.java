/*
 * Runs a credit-card service history request, posted with a delay by CreditCardReportPresenter;
 * the listener receives this runnable to reach the presenter.
 */
package app.lanberia.presenter;

class CreditCardLoadRunnable implements Runnable{

    final CreditCardReportPresenter presenter;

    CreditCardLoadRunnable(CreditCardReportPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void run() {
        presenter.webHelper.getServicesHistory("creditcard",
                new RecyclerResponseListener(this));
    }
}
