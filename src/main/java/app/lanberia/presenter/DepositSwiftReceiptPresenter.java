/*
 * Drives the screen for uploading a swift deposit receipt. It asks for storage or camera
 * permission through one PermissionHandler and sends the chosen file to the bank-account
 * attachment endpoint. Each request stores its callback in the handler, overwriting any earlier
 * one. So the result the host forwards through onRequestPermissionsResult goes to the latest
 * request: the camera callback or the gallery listener.
 */
package app.lanberia.presenter;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.lanberia.R;
import app.lanberia.authenticate.AuthenticatorActivity;
import app.lanberia.networker.WebHelper;
import app.lanberia.utils.PermissionHandler;
import app.lanberia.view.DepositSwiftReceiptView;

import okhttp3.MultipartBody;

public class DepositSwiftReceiptPresenter extends BasePresenter {

    WebHelper webHelper;
    DepositSwiftReceiptView view;
    PermissionHandler permissionHandler;
    AuthenticatorActivity authHelper;

    public DepositSwiftReceiptPresenter(DepositSwiftReceiptView view, WebHelper webHelper, AuthenticatorActivity authenticatorActivity) {
        this.view = view;
        this.webHelper = webHelper;
        this.authHelper = authenticatorActivity;
    }

    /**
     * Must run before either permission request, because permissionHandler is only created here
     * and stays null until then.
     */
    public void setup(){
        permissionHandler=new PermissionHandler();
        view.setupView();
    }

    public void requestStoragePermission(Activity activity, Fragment fragment){
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};

        permissionHandler.requestPermissionsFromFragment(fragment, activity, permissions,
                new ReceiptGalleryPermissionListener(this));
    }

    /**
     * The button is disabled with the loading text before the upload starts, so the receipt cannot
     * be sent twice while the request is in flight.
     */
    public void submitReceipt(MultipartBody.Part body,String fileName){
        view.enableButton(false, R.string.loading);
        webHelper.attachToBankAccount(body, fileName,new UploadAttachmentListener(this));
    }

    public void requestCameraPermission(Activity activity, Fragment fragment){
        permissionHandler.requestSinglePermission(fragment,activity,Manifest.permission.CAMERA,
                new CameraPermissionCallback(this));
    }

    /**
     * The host activity or fragment has to call this from its own permission callback, or the
     * stored listener never hears the answer.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults){
        permissionHandler.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

}
