package app.lanberia.networker;

class OrderServiceRequest implements WebHelper.OnTokenGenerated {

        final WebHelper helper;
        final WebHelperInterface listener;
        final String productId, recipient, message, currency;
        /**
         * Boxed, so a null amount is stored and passed on here without any unboxing error.
         */
        final Long amount;

        OrderServiceRequest(WebHelper helper, String productId,
                            String recipient, String message, Long amount, String currency,
                            WebHelperInterface listener) {
            this.helper = helper;
            this.listener = listener;
            this.productId = productId;
            this.recipient = recipient;
            this.message = message;
            this.amount = amount;
            this.currency = currency;
        }

        @Override
        public void onGenerated(String token) {
            // All order fields are fixed at construction; only the authorization and token are
            // taken when the token arrives.
            helper.retrofit
                    .create(ConnectionService.class)
                    .orderService(productId, recipient, message, amount, currency, helper.authHelper.getAuthToken(), token)
                    .enqueue(new OrderServiceCallback(this));
        }

        @Override
        public void onFailed() {

        }

    }
