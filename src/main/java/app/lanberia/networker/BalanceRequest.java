/*
 * Sends the balance request once a token is ready. onGenerated attaches the current auth token and
 * the fresh token and enqueues the call with BalanceCallback, while onFailed reports FAILURE with
 * a null response, so listeners must cope with null.
 */
package app.lanberia.networker;

class BalanceRequest implements WebHelper.OnTokenGenerated {

        final WebHelper helper;
        final WebHelperInterface listener;

        BalanceRequest(WebHelper helper, WebHelperInterface listener) {
            this.helper = helper;
            this.listener = listener;
        }

        @Override
        public void onGenerated(String token) {
            helper.retrofit
                    .create(ConnectionService.class)
                    .getBalance(helper.authHelper.getAuthToken(), token)
                    .enqueue(new BalanceCallback(this));
        }

        @Override
        public void onFailed() {
            listener.responseListener(app.lanberia.response.ResultStatus.FAILURE, null);
        }

    }
