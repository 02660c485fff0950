/*
 * Drives the password-reset screen. A reset-code request first asks for RECEIVE_SMS and only then
 * calls forgetPassword, whose result EnterPasswordListener applies to the view. resetPassword then
 * logs in with the phone and hashed code. Permission results from the fragment are forwarded
 * through handlePermissionResult to the same PermissionHandler that made the request.
 */
package app.lanberia.presenter;

import android.Manifest;

import androidx.fragment.app.Fragment;

import app.lanberia.authenticate.AuthenticatorActivity;
import app.lanberia.networker.WebHelper;
import app.lanberia.utils.PermissionHandler;
import app.lanberia.view.EnterPasswordView;

public class EnterPasswordPresenter extends BasePresenter {
    EnterPasswordView view;
    PermissionHandler permissionHandler;
    WebHelper webHelper;
    AuthenticatorActivity authenticator;

    public EnterPasswordPresenter(EnterPasswordView view, WebHelper webHelper) {
        this.view = view;
        this.webHelper = webHelper;
        permissionHandler = new PermissionHandler();
    }

    public void initAuthenticator() {
        // authenticator stays null until this runs.
        authenticator = new AuthenticatorActivity(view.getActivityName());
    }

    public void resetPassword(String phone, String hashedCode) {
        // PasswordLoginResponseListener keeps the phone so it is at hand when the login result
        // arrives.
        webHelper.login(phone, hashedCode, new PasswordLoginResponseListener(this, phone));
    }

    /**
     * RECEIVE_SMS is asked for through the fragment before the code request goes out.
     */
    public void requestResetCode(String phone, Fragment fragment) {
        permissionHandler.requestSinglePermission(fragment, fragment.getActivity(), Manifest.permission.RECEIVE_SMS,
                new SmsPermissionCallback(() -> sendResetCode(phone)));
    }

    private void sendResetCode(String phone) {
        webHelper.forgetPassword(phone, new EnterPasswordListener(this));
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
