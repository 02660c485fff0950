package app.lanberia.networker;

/**
 * Sends the message to the ticket once a token is generated. The auth token is read then, not when
 * this callback is built. If generation fails, FAILURE is reported.
 */
class SendTicketTokenCallback implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    final String message;
    final WebHelperInterface listener;
    final String title;

    SendTicketTokenCallback(WebHelper webHelper, String title, String message, WebHelperInterface presentable) {
        this.helper = webHelper;
        this.title = title;
        this.message = message;
        this.listener = presentable;
    }

    @Override
    public void onFailed() {
        listener.responseListener(app.lanberia.response.ResultStatus.FAILURE, null);
    }

    @Override
    public void onGenerated(String attestation) {
        this.helper.retrofit.create(ConnectionService.class).sendTicket(
                this.title,
                this.message,
                this.helper.authHelper.getAuthToken(), attestation).enqueue(new TicketResponseCallback(this));
    }
}
