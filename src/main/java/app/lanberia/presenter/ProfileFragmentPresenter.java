/*
 * Coordinates the profile screen's permission requests and profile network calls. Camera and
 * storage requests go through one PermissionHandler, and onRequestPermissionsResult has to be
 * forwarded here so that handler receives the results. Uploads, avatar removal and profile saves
 * each give WebHelper a listener tied to this presenter.
 */
package app.lanberia.presenter;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.lanberia.App;
import app.lanberia.authenticate.AuthenticatorActivity;
import app.lanberia.model.AuthRequest;
import app.lanberia.model.UserProfile;
import app.lanberia.networker.WebHelper;
import app.lanberia.utils.PermissionHandler;
import app.lanberia.view.ProfileFragmentView;

public class ProfileFragmentPresenter extends BasePresenter {

    ProfileFragmentView view;

    WebHelper webHelper;
    PermissionHandler permissionHandler;
    AuthenticatorActivity authService;

    public ProfileFragmentPresenter(ProfileFragmentView view, WebHelper webHelper) {
        this.view = view;
        this.webHelper = webHelper;
        // Created once per presenter, so every permission request and every forwarded result goes
        // through the same handler.
        permissionHandler = new PermissionHandler();
    }

    public void requestCameraPermission(Fragment fragment, Activity activity){
        permissionHandler.requestSinglePermission(fragment, activity
                , Manifest.permission.CAMERA, new ProfileCameraPermissionListener(this));
    }

    public void createAuthService(){
        // Built from the view's getActivityName() value. authService stays null until this is
        // called.
        authService = new AuthenticatorActivity(view.getActivityName());
    }

    public void resendConfirmationEmailDelayed(){
        // Handler() with no Looper argument binds to the calling thread's Looper, so call this
        // from a thread that has one, such as the main thread.
        new Handler().postDelayed(new ProfileLoadRunnable(this), 1000);

    }

    private void requestVerificationCode() {
        AuthRequest request = new AuthRequest();
        // Asks for a code for App.phoneNumber, and VerificationCodeResponseListener handles the
        // reply.
        webHelper.forgetPassword(App.phoneNumber, new VerificationCodeResponseListener(this));
    }

    private PermissionHandler.OnPermissionResponse permissionResponse;

    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        Log.i("", "onRequestPermissionsResult: " + permissionResponse);

        // The raw results go to the handler that issued the requests; requestCode is not checked
        // here.
        permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void requestStoragePermissions(Fragment fragment, Activity activity){
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Both storage permissions are requested together, and GalleryPermissionListener receives
        // the outcome.
        permissionHandler.requestPermissionsFromFragment(fragment, activity, permissions, new GalleryPermissionListener(this));
    }

    public void onStoragePermissionGranted(Fragment fragment, Activity activity){
        // Granting storage leads to a verification-code request. The fragment and activity
        // arguments are not used.
        requestVerificationCode();
    }

    /**
     * uploadIdCard and uploadAvatar both call uploadProfilePic; only the listener that handles the
     * reply differs.
     */
    public void uploadIdCard(okhttp3.MultipartBody.Part partBody, okhttp3.MultipartBody.Part body){
        webHelper.uploadProfilePic( partBody, body, new IdcardUploadResponseListener(this));
    }

    public void uploadAvatar(okhttp3.MultipartBody.Part partBody, okhttp3.MultipartBody.Part body){
        webHelper.uploadProfilePic(partBody, body, new AvatarUploadResponseListener(this));
    }

    public void removeAvatar(){
        webHelper.removeAvatar(new AvatarRemoveResponseListener(this));
    }

    public void saveProfile(UserProfile profile){
        webHelper.updateProfile(profile, new ProfileUpdateResponseListener(this));
    }
}
