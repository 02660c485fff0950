/*
 * Waits for WebHelper to produce a token, then fetches one ticket's messages with it, and
 * ExtraCallback receives this object for the reply.
 */
package app.lanberia.networker;

class TokenTicketListener implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    final String ticketId;
    final WebHelperInterface listener;

    TokenTicketListener(WebHelper helper, String s, WebHelperInterface whi) {
        this.helper = helper;
        this.ticketId = s;
        this.listener = whi;
    }

    @Override
    public void onGenerated(String s) {
        // The ticket id from construction, the auth token read now and the new token s are passed
        // in that order.
        helper.retrofit.create(ConnectionService.class).getTicketMessages(ticketId, helper.authHelper.getAuthToken(), s).enqueue(new ExtraCallback(this));
    }

    /**
     * A failed token is reported to the listener as FAILURE.
     */
    @Override
    public void onFailed() {
        // The response is null here, so a listener must not read a body on FAILURE.
        listener.responseListener(app.lanberia.response.ResultStatus.FAILURE, null);
    }
}
