/*
 * Calls renewToken with the current auth token and the freshly generated token, and replies
 * through a RenewTokenCallback built on this request. A token failure becomes FAILURE with a null
 * response.
 */
package app.lanberia.networker;

class RenewTokenRequest implements WebHelper.OnTokenGenerated {

        final WebHelper helper;
        final WebHelperInterface listener;

        RenewTokenRequest(WebHelper helper, WebHelperInterface listener) {
            this.helper = helper;
            this.listener = listener;
        }

        @Override
        public void onGenerated(String token) {
            helper.retrofit
                    .create(ConnectionService.class)
                    .renewToken(helper.authHelper.getAuthToken(), token)
                    .enqueue(new RenewTokenCallback(this));
        }

        @Override
        public void onFailed() {
            listener.responseListener(app.lanberia.response.ResultStatus.FAILURE, null);
        }

    }
