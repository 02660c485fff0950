/*
 * Runs on a Timer background thread and, each time it fires, posts a LoadingDotsRunnable to the
 * splash activity's UI thread.
 */
package app.lanberia.activities;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
    final SplashScreenActivity activity;

    SplashTimerTask(SplashScreenActivity splashScreenActivity) {
        activity = splashScreenActivity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new LoadingDotsRunnable(this));
    }
}
