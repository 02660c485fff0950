/*
 * Looks up one remittance rate by id once a token is generated and answers through
 * RemittanceRateInfoCallback. If token generation fails, no call is made and the listener gets
 * FAILURE with a null response.
 */
package app.lanberia.networker;

class RemittanceRateInfoRequest implements WebHelper.OnTokenGenerated {

        final WebHelper helper;
        final WebHelperInterface listener;
        /**
         * rateId is sent as given, with no check here for null or empty.
         */
        final String rateId;

        RemittanceRateInfoRequest(WebHelper helper, String rateId, WebHelperInterface listener) {
            this.helper = helper;
            this.listener = listener;
            this.rateId = rateId;
        }

        @Override
        public void onGenerated(String token) {
            helper.retrofit
                    .create(ConnectionService.class)
                    .getRemittanceRateInfo(rateId, helper.authHelper.getAuthToken(), token)
                    .enqueue(new RemittanceRateInfoCallback(this));
        }

        @Override
        public void onFailed() {
            listener.responseListener(app.lanberia.response.ResultStatus.FAILURE, null);
        }

    }
