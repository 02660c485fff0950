package app.lanberia.activities;

class DelayedStart implements Runnable {
    final SplashScreenActivity activity;


    DelayedStart(SplashScreenActivity splashScreenActivity) {
        activity = splashScreenActivity;
    }


    /**
     * Sets delayFinished before proceed runs, so proceed already sees the delay as over.
     */
    @Override
    public void run()
    {
        SplashScreenActivity splashScreenActivity = this.activity;
        splashScreenActivity.delayFinished = true;
        splashScreenActivity.proceed();
    }
}
