/*
 * Bridges a TokenManager listener to WebHelper.OnTokenGenerated. Each request object receives the
 * generated token in onGenerated or hears of failure in onFailed, and the adapter does nothing
 * else.
 */
package app.lanberia.networker;

import com.pazandish.tokengenerator.TokenManager;

class TokenListenerAdapter implements TokenManager.TokenManagerListener {
    final WebHelper helper;
    final WebHelper.OnTokenGenerated generated;

    TokenListenerAdapter(WebHelper helper, WebHelper.OnTokenGenerated generated) {
        this.helper = helper;
        this.generated = generated;
    }

    @Override
    public void onTokenFailed() {
        generated.onFailed();
    }

    @Override
    public void onTokenReceived(String token) {
        generated.onGenerated(token);
    }
}
