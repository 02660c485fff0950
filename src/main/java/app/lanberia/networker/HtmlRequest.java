package app.lanberia.networker;

import app.lanberia.model.Transaction2;

class HtmlRequest implements WebHelper.OnTokenGenerated {

        final WebHelper helper;
        final WebHelperInterface listener;
        final Transaction2 document;

        HtmlRequest(WebHelper helper, Transaction2 document, WebHelperInterface listener) {
            this.helper = helper;
            this.listener = listener;
            this.document = document;
        }

        @Override
        public void onGenerated(String token) {
            // The Transaction2 is sent with the fixed "urlencoded" literal; the authorization and
            // token are both taken at send time.
            helper.retrofit
                    .create(ConnectionService.class)
                    .getHtml(document, helper.authHelper.getAuthToken(), "urlencoded", token)
                    .enqueue(new HtmlCallback(this));
        }

        @Override
        public void onFailed() {

        }

    }
