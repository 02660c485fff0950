/*
 * Stages of the sign-in flow that AuthenticationActivity uses to pick its fragment and its back
 * target.
 */
package app.lanberia.response;

public enum AuthStep {
    BEFORE_REQUEST_SMS,
    AFTER_REQUEST_SMS,
    AFTER_REQUEST_PASSWORD,
    FORGET_PASSWORD
}
