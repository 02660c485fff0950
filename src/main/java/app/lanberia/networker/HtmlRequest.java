/*
 * Posts a Transaction2 to fetch payment-gateway data once a token is generated, replying through
 * HtmlCallback. If token generation fails, it reports FAILURE with a null response.
 */
package app.lanberia.networker;

import app.lanberia.model.Transaction2;
import app.lanberia.response.ResultStatus;

class HtmlRequest implements WebHelper.OnTokenGenerated {

        final WebHelper helper;
        final WebHelperInterface listener;
        final Transaction2 transaction;

        HtmlRequest(WebHelper helper, Transaction2 transaction, WebHelperInterface listener) {
            this.helper = helper;
            this.listener = listener;
            this.transaction = transaction;
        }

        @Override
        public void onGenerated(String token) {
            // The fixed string "urlencoded" is sent after the auth token on every call, and
            // callers cannot change it.
            helper.retrofit
                    .create(ConnectionService.class)
                    .getHtml(transaction, helper.authHelper.getAuthToken(), "urlencoded", token)
                    .enqueue(new HtmlCallback(this));
        }

        @Override
        public void onFailed() {
            listener.responseListener(ResultStatus.FAILURE, null);
        }

    }
