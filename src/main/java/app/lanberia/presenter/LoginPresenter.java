/*
 * Runs the login screen. initLogin prepares an authenticator from the view's activity name. login
 * asks for RECEIVE_SMS and, through SmsPermissionCallback, then checks the number with the device
 * id, and LoginPhoneListener handles the reply. Permission results go through
 * handlePermissionResult to the same PermissionHandler.
 */
package app.lanberia.presenter;

import android.Manifest;

import androidx.fragment.app.Fragment;

import app.lanberia.authenticate.AuthenticatorActivity;
import app.lanberia.networker.WebHelper;
import app.lanberia.utils.PermissionHandler;
import app.lanberia.view.LoginView;

public class LoginPresenter extends BasePresenter {
    PermissionHandler permissionHandler;
    LoginView view;
    WebHelper webHelper;
    AuthenticatorActivity authenticator;
    public LoginPresenter(LoginView view, WebHelper webHelper) {
        this.view = view;
        this.webHelper = webHelper;
        permissionHandler = new PermissionHandler();
    }

    public void initLogin() {
        // getAuthToken runs before removeAccount, which receives the same activity name used to
        // build the authenticator.
        authenticator = new AuthenticatorActivity(view.getActivityName());
        authenticator.getAuthToken();
        authenticator.removeAccount(view.getActivityName());
    }

    /**
     * RECEIVE_SMS is asked for through the fragment first. s is the phone number, which
     * LoginPhoneListener keeps for sign-up.
     */
    public void login(String s, String deviceId, Fragment fragment) {
        permissionHandler.requestSinglePermission(fragment, fragment.getActivity(), Manifest.permission.RECEIVE_SMS,
                new SmsPermissionCallback(() -> webHelper.checkNumber(s, deviceId, new LoginPhoneListener(this, s))));
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
