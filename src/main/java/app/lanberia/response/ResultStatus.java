/*
 * Outcome values, with a separate case for a missing internet connection.
 */
package app.lanberia.response;

public enum ResultStatus {
    SUCCESS,
    FAILURE,
    INTERNET_CONNECTION_PROBLEM,
    ERROR
}
