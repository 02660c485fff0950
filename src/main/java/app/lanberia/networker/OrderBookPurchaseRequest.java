/*
 * Sends a purchase for a service, link and quantity once a token is generated and reports through
 * OrderBookPurchaseCallback. If no token can be produced, no request is sent and the listener gets
 * FAILURE with a null response.
 */
package app.lanberia.networker;

class OrderBookPurchaseRequest implements WebHelper.OnTokenGenerated {

        final WebHelper helper;
        final WebHelperInterface listener;
        final String service;
        final String link;
        /**
         * quantity is a boxed Integer and is handed to the service call unchanged, null included.
         */
        final Integer quantity;

        OrderBookPurchaseRequest(WebHelper helper, String service, String link, Integer quantity, WebHelperInterface listener) {
            this.helper = helper;
            this.service = service;
            this.link = link;
            this.quantity = quantity;
            this.listener = listener;
        }

        @Override
        public void onGenerated(String token) {
            // Service, link and quantity are fixed at construction; authorization is read
            // when the token arrives.
            helper.retrofit
                    .create(ConnectionService.class)
                    .orderBookPurchase(service, link, quantity,helper.authHelper.getAuthToken(), token)
                    .enqueue(new OrderBookPurchaseCallback(this));
        }

        @Override
        public void onFailed() {
            listener.responseListener(app.lanberia.response.ResultStatus.FAILURE, null);
        }

    }
