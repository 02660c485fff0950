/*
 * Created by WebHelper.submitRemittance; waits for a request token, then posts the Transfer with
 * the auth token and that token, and lets RemittanceCallback deliver the result.
 */
package app.lanberia.networker;

import app.lanberia.model.Transfer;
import app.lanberia.response.ResultStatus;

class RemittanceTokenCallback implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    final Transfer remittance;
    final WebHelperInterface listener;

    RemittanceTokenCallback(final WebHelper helper, final app.lanberia.model.Transfer remittance, final WebHelperInterface listener) {
        this.helper = helper;
        this.remittance = remittance;
        this.listener = listener;
    }

    @Override
    public void onGenerated(final String token) {
        // The auth token is read here, when the token arrives, not when submitRemittance was
        // called.
        helper.retrofit.create(ConnectionService.class)
                .orderRemittance(remittance, helper.authHelper.getAuthToken(), token)
                .enqueue(new RemittanceCallback(this));
    }

    @Override
    public void onFailed() {
        listener.responseListener(ResultStatus.FAILURE, null);
    }
}
