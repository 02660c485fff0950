package app.lanberia.networker;

class TransactionDetailsRequest implements WebHelper.OnTokenGenerated {

        final WebHelper helper;
        final WebHelperInterface listener;
        final String transactionId;
        final String accountId;

        /**
         * Argument order is accountId then transactionId, matching the service call below;
         * swapping the two Strings would still compile.
         */
        TransactionDetailsRequest(WebHelper helper, String accountId, String transactionId, WebHelperInterface listener) {
            this.helper = helper;
            this.transactionId = transactionId;
            this.accountId = accountId;
            this.listener = listener;
        }

        @Override
        public void onGenerated(String token) {
            // Authorization is read only when the token arrives.
            helper.retrofit
                    .create(ConnectionService.class)
                    .getTransactionDetails(accountId, transactionId, helper.authHelper.getAuthToken(), token)
                    .enqueue(new TransactionDetailsCallback(this));
        }

        @Override
        public void onFailed() {

        }

    }
