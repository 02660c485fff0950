/*
 * Loads the ticket list once a token is generated, sending only the auth and generated tokens, and
 * replies through TicketsCallback. If token generation fails, the listener gets FAILURE and a null
 * response.
 */
package app.lanberia.networker;

class TicketsRequest implements WebHelper.OnTokenGenerated {

        final WebHelper helper;
        final WebHelperInterface listener;

        TicketsRequest(WebHelper helper, WebHelperInterface listener) {
            this.helper = helper;
            this.listener = listener;
        }

        @Override
        public void onGenerated(String token) {
            helper.retrofit
                    .create(ConnectionService.class)
                    .getTickets(helper.authHelper.getAuthToken(), token)
                    .enqueue(new TicketsCallback(this));
        }

        @Override
        public void onFailed() {
            listener.responseListener(app.lanberia.response.ResultStatus.FAILURE, null);
        }

    }
