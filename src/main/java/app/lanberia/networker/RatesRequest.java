/*
 * Fetches currency rates once a token is generated, sending only the auth token and the fresh
 * token, and replies through RatesCallback. A token failure gives the listener FAILURE with a null
 * response.
 */
package app.lanberia.networker;

class RatesRequest implements WebHelper.OnTokenGenerated {

        final WebHelper helper;
        final WebHelperInterface listener;

        RatesRequest(WebHelper helper, WebHelperInterface listener) {
            this.helper = helper;
            this.listener = listener;
        }

        @Override
        public void onGenerated(String token) {
            helper.retrofit
                    .create(ConnectionService.class)
                    .getRates(helper.authHelper.getAuthToken(), token)
                    .enqueue(new RatesCallback(this));
        }

        @Override
        public void onFailed() {
            listener.responseListener(app.lanberia.response.ResultStatus.FAILURE, null);
        }

    }
