/*
 * Generic result callback split into success, error-message and failure cases.
 */
package app.lanberia.networker;

public interface WebInterface<T> {
    void onSuccessful(T response);
    void onError(String message);
    void onFailure();
}
