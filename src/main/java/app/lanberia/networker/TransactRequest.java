/*
 * Submits a Transaction2 for one account once a token is generated and reports through
 * TransactCallback. When token generation fails, nothing is sent and the listener gets FAILURE
 * with a null response.
 */
package app.lanberia.networker;

import app.lanberia.model.Transaction2;
import app.lanberia.response.ResultStatus;

class TransactRequest implements WebHelper.OnTokenGenerated {

        final WebHelper helper;
        final String accountId;
        final WebHelperInterface listener;
        final Transaction2 transaction;

        TransactRequest(WebHelper helper, String accountId, Transaction2 transcation, WebHelperInterface listener) {
            this.helper = helper;
            this.accountId = accountId;
            this.listener = listener;
            this.transaction = transcation;
        }

        @Override
        public void onGenerated(String token) {
            // Arguments go in the order account id, transaction, auth token, generated token. The
            // stored reference is used, so the transaction goes out as it stands when the token
            // arrives, not as it was at construction.
            helper.retrofit
                    .create(ConnectionService.class)
                    .transact(accountId, transaction, helper.authHelper.getAuthToken(), token)
                    .enqueue(new TransactCallback(this));
        }

        @Override
        public void onFailed() {
            listener.responseListener(ResultStatus.FAILURE, null);
        }

    }
