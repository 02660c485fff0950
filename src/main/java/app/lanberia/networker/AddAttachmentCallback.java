/*
 * Turns the outcome of an attachment upload into one yes/no call on the request's
 * UploadHelperInterface listener, echoing the request's tag so the caller can match each result to
 * its upload.
 */
package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;

import app.lanberia.model.ApiResponse;

class AddAttachmentCallback implements Callback<ApiResponse<Void>> {

        final AddAttachmentRequest request;

        AddAttachmentCallback(AddAttachmentRequest request) {
            this.request = request;
        }

        @Override
        public void onResponse(Call<ApiResponse<Void>> call, retrofit2.Response<ApiResponse<Void>> response) {
            // Only the HTTP status decides the flag, and the response body is never read. A
            // transport failure also reports false, so the listener cannot tell it apart from an
            // HTTP error.
            if (response.isSuccessful()) {
                request.listener.onSuccess(true, request.tag);
            } else {
                request.listener.onSuccess(false, request.tag);
            }
        }

        @Override
        public void onFailure(Call<ApiResponse<Void>> call, Throwable tr) {
            request.listener.onSuccess(false, request.tag);
        }
    }
