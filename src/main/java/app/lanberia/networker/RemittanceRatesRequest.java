/*
 * Fetches remittance rates once a token is generated, sending only the auth and generated tokens,
 * and replies through RemittanceRatesCallback. A token failure becomes FAILURE with a null
 * response.
 */
package app.lanberia.networker;

class RemittanceRatesRequest implements WebHelper.OnTokenGenerated {

        final WebHelper helper;
        final WebHelperInterface listener;

        RemittanceRatesRequest(WebHelper helper, WebHelperInterface listener) {
            this.helper = helper;
            this.listener = listener;
        }

        @Override
        public void onGenerated(String token) {
            helper.retrofit
                    .create(ConnectionService.class)
                    .getRemittanceRates(helper.authHelper.getAuthToken(), token)
                    .enqueue(new RemittanceRatesCallback(this));
        }

        @Override
        public void onFailed() {
            listener.responseListener(app.lanberia.response.ResultStatus.FAILURE, null);
        }

    }
