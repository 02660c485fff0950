/*
 * Handles the splash login check. A successful result stores the token, logs the login, picks the
 * dashboard as the next screen and marks auth as checked. A 403 error picks the authentication
 * screen instead. Both paths then call navigateWhenReady, which the splash timeout task also calls
 * after setting splashDelayDone. Any other outcome shows one dialog, guarded by the timerCancelled
 * flag shared with the config listener.
 */
package app.lanberia.activities;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthState;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;

import retrofit2.Response;

class SplashLoginResponseListener implements WebHelperInterface {

    private final SplashScreenActivity activity;

    SplashLoginResponseListener(SplashScreenActivity splashScreenActivity){
        activity = splashScreenActivity;
    }

    @Override
    public void responseListener(ResultStatus status, Response response) {

        switch (status) {

            case SUCCESS:

                // Proceeds only when the result is present and the success flag is true. Otherwise
                // it follows the same timerCancelled rule as ERROR and shows a dialog.
                if (((ApiResponse<AuthState>)response.body()).getResult() != null
                        && ((ApiResponse<AuthState>)response.body()).getSuccess()) {

                    // The token is written both to App.token and to the auth manager.
                    App.token =((ApiResponse<AuthState>)response.body()).getResult().getToken();

                    activity.authManager.setAuthToken(((ApiResponse<AuthState>)response.body()).getResult().getToken());

                    activity.preferences.trackEvent(activity.getString(R.string.login_event));

                    activity.analyticsLogger.logSelectContent(activity.getString(R.string.ga_login_action),
                            activity.getString(R.string.ga_login_action));

                    // show dashboard

                    activity.nextActivity = DashboardActivity.class;
                    // Both the destination and the checked flag are set before navigateWhenReady
                    // is called.
                    activity.authChecked = true;

                    activity.navigateWhenReady();
                } else if (!activity.timerCancelled) {

                    DialogActivity.launchNonCancellable(activity);

                    activity.timerCancelled = true;
                }

                break;

            case ERROR:

                // A 403 leads to the authentication screen instead of an error dialog. Any other
                // error code shows the non-cancellable dialog once.
                if (response.code() == 403) {

                    activity.authChecked = true;

                    activity.nextActivity = AuthenticationActivity.class;

                    activity.navigateWhenReady();


                } else if (!activity.timerCancelled) {

                    DialogActivity.launchNonCancellable(activity);

                    activity.timerCancelled = true;
                }

                break;

            case FAILURE:

                if (!activity.timerCancelled) {
                    // FAILURE uses the dialog without an image, unlike the other failing statuses.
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
