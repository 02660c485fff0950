/*
 * Fetches details of one order, identified by type and id, once a token is generated and replies
 * through TransactionDetailsCallback. If token generation fails, no call is made and the listener
 * gets FAILURE with a null response.
 */
package app.lanberia.networker;

class TransactionDetailsRequest implements WebHelper.OnTokenGenerated {

        final WebHelper helper;
        final WebHelperInterface listener;
        final String orderId;
        final String orderType;

        /**
         * Argument order is orderType then orderId, matching the service call below;
         * swapping the two Strings would still compile.
         */
        TransactionDetailsRequest(WebHelper helper, String orderType, String orderId, WebHelperInterface listener) {
            this.helper = helper;
            this.orderId = orderId;
            this.orderType = orderType;
            this.listener = listener;
        }

        @Override
        public void onGenerated(String token) {
            // A new ConnectionService proxy is created from the helper's Retrofit instance on each
            // call, and the auth token is likewise read fresh.
            helper.retrofit
                    .create(ConnectionService.class)
                    .getTransactionDetails(orderType, orderId, helper.authHelper.getAuthToken(), token)
                    .enqueue(new TransactionDetailsCallback(this));
        }

        @Override
        public void onFailed() {
            listener.responseListener(app.lanberia.response.ResultStatus.FAILURE, null);
        }

    }
