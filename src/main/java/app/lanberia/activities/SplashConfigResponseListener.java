/*
 * Handles the splash screen's configuration response. On success it passes the order value to
 * applyLimits and then the forced version, latest version and download URL to handleVersionCheck.
 * Every other status shows a dialog at most once, because timerCancelled is checked and then set.
 * ERROR and connection problems use the non-cancellable dialog, and FAILURE uses the one without
 * an image.
 */
package app.lanberia.activities;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.VersionInfo;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;

import retrofit2.Response;

class SplashConfigResponseListener implements WebHelperInterface {

    private final SplashScreenActivity activity;

    SplashConfigResponseListener(SplashScreenActivity splashScreenActivity){
        this.activity = splashScreenActivity;
    }

    @Override
    public void responseListener(ResultStatus status, Response response) {

        switch (status) {

            case SUCCESS:

                // applyLimits runs before the version check.
                activity.applyLimits(((ApiResponse<VersionInfo>) response.body()).getResult().getOrder());

                activity.handleVersionCheck(((ApiResponse<VersionInfo>) response.body()).getResult().getForcedVersion(),
                        ((ApiResponse<VersionInfo>) response.body()).getResult().getLatestVersion(),
                        ((ApiResponse<VersionInfo>) response.body()).getResult().getDownloadUrl());

                break;

            case ERROR:

                // timerCancelled is also checked and set by the login listener, so whichever
                // listener fails first shows the only dialog.
                if (!activity.timerCancelled) {
                    DialogActivity.launchNonCancellable(activity);
                    activity.timerCancelled = true;
                }

                break;

            case FAILURE:

                if (!activity.timerCancelled) {
                    DialogActivity.launchWithoutImage(activity);
                    activity.timerCancelled = true;
                }
                break;

            case INTERNET_CONNECTION_PROBLEM:

                if (!activity.timerCancelled) {
                    DialogActivity.launchNonCancellable(activity);
                    activity.timerCancelled = true;
                }
                break;
        }
    }
}
