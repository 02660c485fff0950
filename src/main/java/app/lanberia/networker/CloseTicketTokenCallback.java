package app.lanberia.networker;

/**
 * Closes the ticket once a token is generated, using the auth token current at that moment. If
 * generation fails, the listener gets FAILURE.
 */
class CloseTicketTokenCallback implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    final String ticketId;
    final WebHelperInterface listener;

    CloseTicketTokenCallback(WebHelper webHelper, String id, WebHelperInterface presentable) {
        this.helper = webHelper;
        this.ticketId = id;
        this.listener = presentable;
    }

    @Override
    public void onFailed() {
        listener.responseListener(app.lanberia.response.ResultStatus.FAILURE, null);
    }

    @Override
    public void onGenerated(String attestation) {
        this.helper.retrofit.create(ConnectionService.class).closeTicket(
                this.ticketId,
                this.helper.authHelper.getAuthToken(), attestation).enqueue(new CloseTicketCallback(this));
    }
}
