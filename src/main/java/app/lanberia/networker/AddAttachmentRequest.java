/*
 * Holds everything needed to upload one file to an order and sends it once a token arrives.
 * onGenerated builds the call, reads the current auth token and hands the result to
 * AddAttachmentCallback, while onFailed reports false directly. Both paths end in exactly one
 * listener call carrying the same tag.
 */
package app.lanberia.networker;

class AddAttachmentRequest implements WebHelper.OnTokenGenerated {

        final WebHelper helper;
        final okhttp3.MultipartBody.Part attachment;
        final String orderType;
        final String orderId;
        final String attachmentField;
        final UploadHelperInterface listener;
        /**
         * The tag is never sent to the server. It only travels back to the listener so a result
         * can be matched to the upload that produced it.
         */
        final String tag;

        AddAttachmentRequest(WebHelper helper, okhttp3.MultipartBody.Part attachment, String orderType,
                             String orderId, String attachmentField, UploadHelperInterface listener, String tag) {
            this.helper = helper;
            this.attachment = attachment;
            this.orderType = orderType;
            this.orderId = orderId;
            this.attachmentField = attachmentField;
            this.listener = listener;
            this.tag = tag;
        }

        @Override
        public void onGenerated(String token) {
            helper.retrofit
                    .create(ConnectionService.class)
                    .addAttachmentToOrder(attachment, orderType, orderId, attachmentField, helper.authHelper.getAuthToken(), token)
                    .enqueue(new AddAttachmentCallback(this));
        }

        @Override
        public void onFailed() {
            listener.onSuccess(false, tag);
        }

    }
