/*
 * Callback that receives the digit code SmsListener pulls from an incoming SMS.
 */
package app.lanberia.utils;

public interface OnReceiveSms {

    void onReceive(String code);
}
