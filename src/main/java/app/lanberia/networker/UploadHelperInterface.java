/*
 * Single-method callback that reports a Boolean result flag with a message.
 */
package app.lanberia.networker;

public interface UploadHelperInterface {
    void onSuccess(Boolean isSuccessful, String message);
}
