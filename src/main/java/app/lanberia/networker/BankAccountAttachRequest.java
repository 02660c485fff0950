/*
 * Uploads a multipart file for one account after a token is generated, then lets
 * BankAccountAttachCallback report the outcome. If token generation fails, nothing is sent and it
 * reports FAILURE with a null response instead.
 */
package app.lanberia.networker;

class BankAccountAttachRequest implements WebHelper.OnTokenGenerated {

        final WebHelper helper;
        final WebHelperInterface listener;
        final String accountId;
        final okhttp3.MultipartBody.Part attachment;

        BankAccountAttachRequest(WebHelper helper, okhttp3.MultipartBody.Part attachment, String accountId, WebHelperInterface listener) {
            this.helper = helper;
            this.attachment = attachment;
            this.accountId = accountId;
            this.listener = listener;
        }

        @Override
        public void onGenerated(String token) {
            // Arguments go in the order attachment, account id, auth token, generated token. The
            // attachment part is sent exactly as the caller built it.
            helper.retrofit
                    .create(ConnectionService.class)
                    .bankAccoubntAttach(attachment, accountId, helper.authHelper.getAuthToken(), token)
                    .enqueue(new BankAccountAttachCallback(this));
        }

        @Override
        public void onFailed() {
            listener.responseListener(app.lanberia.response.ResultStatus.FAILURE, null);
        }

    }
