/*
 * Runnable that turns swipe-to-refresh back on for the owning fragment when it runs.
 */
package app.lanberia.fragments;

class EnableButtonRunnable implements Runnable {

    final BaseFragment owner;

    EnableButtonRunnable(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.swipeRefreshLayout.setEnabled(true);
    }
}
