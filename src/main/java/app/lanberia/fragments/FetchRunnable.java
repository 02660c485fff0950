/*
 * Runnable that, when run, asks the fragment's web helper for the products and services history
 * for the stored key, passing a WebResponseDispatcher built around itself.
 */
package app.lanberia.fragments;

class FetchRunnable implements Runnable {
    final PurchaseHistoryFragment fragment;
    final String key;

    FetchRunnable(PurchaseHistoryFragment purchaseHistoryFragment, String key) {
        fragment = purchaseHistoryFragment;
        this.key = key;
    }

    @Override
    public void run() {
        fragment.webHelper.getProductsServicesHistory(this.key, new WebResponseDispatcher(this));
    }
}
