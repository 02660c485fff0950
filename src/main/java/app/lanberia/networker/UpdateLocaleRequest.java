/*
 * Sends the given locale string once a token is generated and replies through
 * UpdateLocaleCallback. If token generation fails, the listener gets FAILURE with a null response.
 */
package app.lanberia.networker;

class UpdateLocaleRequest implements WebHelper.OnTokenGenerated {

        final WebHelper helper;
        final WebHelperInterface listener;
        /**
         * The locale is sent exactly as given, with no check for null or empty.
         */
        final String locale;

        UpdateLocaleRequest(WebHelper helper, String locale, WebHelperInterface listener) {
            this.helper = helper;
            this.locale = locale;
            this.listener = listener;
        }

        @Override
        public void onGenerated(String token) {
            helper.retrofit
                    .create(ConnectionService.class)
                    .updateLocale(locale, helper.authHelper.getAuthToken(), token)
                    .enqueue(new UpdateLocaleCallback(this));
        }

        @Override
        public void onFailed() {
            listener.responseListener(app.lanberia.response.ResultStatus.FAILURE, null);
        }

    }
