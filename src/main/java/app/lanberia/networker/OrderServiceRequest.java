/*
 * Carries the parameters of a service order and submits them after a token arrives, letting
 * OrderServiceCallback report the result. A token failure short-circuits to FAILURE with a null
 * response.
 */
package app.lanberia.networker;

class OrderServiceRequest implements WebHelper.OnTokenGenerated {

        final WebHelper helper;
        final WebHelperInterface listener;
        /**
         * These values, password included, stay in fields until onGenerated runs. They are then
         * passed to orderService in the order service, type, recharge, amount, password.
         */
        final String service, type, recharge, password;
        final Long amount;

        OrderServiceRequest(WebHelper helper, String service,
                            String type, String recharge, Long amount, String password,
                            WebHelperInterface listener) {
            this.helper = helper;
            this.listener = listener;
            this.service = service;
            this.type = type;
            this.recharge = recharge;
            this.amount = amount;
            this.password = password;
        }

        @Override
        public void onGenerated(String token) {
            helper.retrofit
                    .create(ConnectionService.class)
                    .orderService(service, type, recharge, amount, password, helper.authHelper.getAuthToken(), token)
                    .enqueue(new OrderServiceCallback(this));
        }

        @Override
        public void onFailed() {
            listener.responseListener(app.lanberia.response.ResultStatus.FAILURE, null);
        }

    }
