/*
 * Keeps the full-size and thumbnail multipart parts from WebHelper.uploadProfilePic until a
 * request token arrives. It then uploads both with the auth token and that token, and
 * UploadPicCallback delivers the result.
 */
package app.lanberia.networker;

import app.lanberia.response.ResultStatus;

import okhttp3.MultipartBody;

class UploadPicTokenCallback implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    final MultipartBody.Part filePart;
    final MultipartBody.Part thumbPart;
    final WebHelperInterface listener;

    UploadPicTokenCallback(final WebHelper helper, final MultipartBody.Part filePart, final MultipartBody.Part thumbPart, final WebHelperInterface listener) {
        this.helper = helper;
        this.filePart = filePart;
        this.thumbPart = thumbPart;
        this.listener = listener;
    }

    @Override
    public void onGenerated(final String token) {
        // Both parts go in one call, file part first, so a single reply covers both.
        helper.retrofit.create(ConnectionService.class)
                .uploadProfilePic(filePart, thumbPart, helper.authHelper.getAuthToken(), token)
                .enqueue(new UploadPicCallback(this));
    }

    @Override
    public void onFailed() {
        // No token means no upload; the listener gets FAILURE and a null response.
        listener.responseListener(ResultStatus.FAILURE, null);
    }
}
