/*
 * Requests gateway information for one reference after a token is generated and reports through
 * RemittanceIpgCallback. If token generation fails, it reports FAILURE with a null response.
 */
package app.lanberia.networker;

class RemittanceIpgRequest implements WebHelper.OnTokenGenerated {

        final WebHelper helper;
        final WebHelperInterface listener;
        final String reference;

        RemittanceIpgRequest(WebHelper helper, String reference, WebHelperInterface listener) {
            this.helper = helper;
            this.listener = listener;
            this.reference = reference;
        }

        @Override
        public void onGenerated(String token) {
            // The literal "json" is sent in the slot after the auth token on every call.
            helper.retrofit
                    .create(ConnectionService.class)
                    .getRemittanceIpg(reference, helper.authHelper.getAuthToken(), "json", token)
                    .enqueue(new RemittanceIpgCallback(this));
        }

        @Override
        public void onFailed() {
            listener.responseListener(app.lanberia.response.ResultStatus.FAILURE, null);
        }

    }
