package app.lanberia.presenter;

import app.lanberia.utils.PermissionHandler;

/**
 * Requests the code once RECEIVE_SMS was answered. Granted, SmsListener fills the code in; denied,
 * the code is typed by hand.
 */
class SmsPermissionCallback implements PermissionHandler.OnPermissionResponse {
    final Runnable codeRequest;

    SmsPermissionCallback(Runnable codeRequest) {
        this.codeRequest = codeRequest;
    }

    @Override
    public void onPermissionGranted() {
        codeRequest.run();
    }

    @Override
    public void onPermissionDenied() {
        codeRequest.run();
    }
}
