/*
 * Waits for a request token for WebHelper.getSettings, then fetches the settings and lets
 * SettingCallback report the result.
 */
package app.lanberia.networker;

class SettingTokenCallback implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    final WebHelperInterface listener;

    SettingTokenCallback(final WebHelper helper, final WebHelperInterface listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onGenerated(final String token) {
        // Only the generated token is sent; unlike the other requests here, no auth token is read.
        helper.retrofit.create(ConnectionService.class)
                .getSetting(token)
                .enqueue(new SettingCallback(this));
    }

    @Override
    public void onFailed() {
        listener.responseListener(app.lanberia.response.ResultStatus.FAILURE, null);
    }
}
