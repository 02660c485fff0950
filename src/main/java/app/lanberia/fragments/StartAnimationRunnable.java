/*
 * When run, it starts MainFragment's refreshAnimation on its refreshButton, reading both fields at
 * that moment rather than at construction.
 */
package app.lanberia.fragments;

class StartAnimationRunnable implements Runnable {
    final MainFragment menuFragment;

    StartAnimationRunnable(MainFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void run() {
        menuFragment.refreshButton.startAnimation(menuFragment.refreshAnimation);
    }
}
