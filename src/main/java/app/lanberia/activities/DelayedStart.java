package app.lanberia.activities;

class DelayedStart implements Runnable {
    final SplashScreenActivity activity;


    DelayedStart(SplashScreenActivity splashScreenActivity) {
        activity = splashScreenActivity;
    }


    /**
     * Sets splashDelayDone before navigateWhenReady runs, so it already sees the delay as over.
     */
    @Override
    public void run()
    {
        SplashScreenActivity splashScreenActivity = this.activity;
        splashScreenActivity.splashDelayDone = true;
        splashScreenActivity.navigateWhenReady();
    }
}
