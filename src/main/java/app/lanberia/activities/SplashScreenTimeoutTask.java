package app.lanberia.activities;

class SplashScreenTimeoutTask implements Runnable{
    private final SplashScreenActivity activity;

    SplashScreenTimeoutTask(SplashScreenActivity splashScreenActivity){
        this.activity = splashScreenActivity;
    }

    /**
     * Marks only that the minimum delay has passed. navigateWhenReady still decides whether to
     * leave.
     */
    @Override
    public void run() {
        // navigate to next screen only when it's ready
        activity.splashDelayDone = true;
        activity.navigateWhenReady();
    }
}
