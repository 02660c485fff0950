/*
 * Animates the splash status text by adding one "• " per run and resetting to a single dot after
 * six.
 */
package app.lanberia.activities;

class LoadingDotsRunnable implements Runnable {
    private final SplashTimerTask host;

    LoadingDotsRunnable(SplashTimerTask splashTimerTask){
        this.host = splashTimerTask;
    }
    @Override
    public void run() {

        // At six dots the text starts over. Otherwise one more dot is added, so "• • " becomes "•
        // • • " on the next run.
        if (host.activity.statusText.getText().equals("• • • • • • ")) {
            host.activity.statusText.setText("• ");
        } else {
            host.activity.statusText.setText(host.activity.statusText.getText() + "• ");
        }
    }
}
