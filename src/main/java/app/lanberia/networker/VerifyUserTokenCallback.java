/*
 * Holds the user key and verification code from WebHelper.verifyUser until a request token
 * arrives. It then sends them with the auth token and that token, and VerifyUserCallback delivers
 * the reply.
 */
package app.lanberia.networker;

class VerifyUserTokenCallback implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    final String verificationCode;
    final String userKey;
    final WebHelperInterface listener;

    /**
     * The parameter order is key then code, matching the call in verifyUser.
     */
    VerifyUserTokenCallback(final WebHelper helper, final String userKey, final String verificationCode, final WebHelperInterface listener) {
        this.helper = helper;
        this.userKey = userKey;
        this.verificationCode = verificationCode;
        this.listener = listener;
    }

    @Override
    public void onGenerated(final String token) {
        helper.retrofit.create(ConnectionService.class).verifyUser(userKey, verificationCode, helper.authHelper.getAuthToken(), token)
                .enqueue(new VerifyUserCallback(this));
    }

    @Override
    public void onFailed() {
        // A token failure sends nothing and reports FAILURE with a null response.
        listener.responseListener(app.lanberia.response.ResultStatus.FAILURE, null);
    }
}
