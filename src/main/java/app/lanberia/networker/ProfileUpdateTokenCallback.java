/*
 * Holds the profile and listener until a request token arrives, then sends the profile with the
 * current auth token and that token, and hands the reply to ProfileUpdateCallback.
 */
package app.lanberia.networker;

class ProfileUpdateTokenCallback implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    final app.lanberia.model.UserProfile profile;
    final WebHelperInterface listener;

    ProfileUpdateTokenCallback(final WebHelper helper, final app.lanberia.model.UserProfile profile, final WebHelperInterface listener) {
        this.helper = helper;
        this.profile = profile;
        this.listener = listener;
    }

    @Override
    public void onGenerated(final String token) {
        helper.retrofit.create(ConnectionService.class).updateProfile(profile, helper.authHelper.getAuthToken(), token).enqueue(new ProfileUpdateCallback(this));
    }

    @Override
    public void onFailed() {
        // Without a token no request is sent, and the listener gets FAILURE with a null response.
        listener.responseListener(app.lanberia.response.ResultStatus.FAILURE, null);
    }
}
