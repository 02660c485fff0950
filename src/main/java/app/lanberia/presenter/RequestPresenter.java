/*
 * Backs the payment-request screen: generateToken shows loading and hands a TokenGeneratedListener
 * to WebHelper, whose callbacks request payment info and then build a QR code off the main thread.
 * That listener stores the resulting Call in apiCall so cancelRequest can cancel it. Storage
 * permission requests go through a PermissionHandler that initPermissionHandler must create before
 * requestStoragePermission or onRequestPermissionsResult is called.
 */
package app.lanberia.presenter;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.fragment.app.Fragment;

import app.lanberia.model.ApiResponse;
import app.lanberia.networker.WebHelper;
import app.lanberia.utils.PermissionHandler;
import app.lanberia.view.RequestView;

import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import retrofit2.Call;

public class RequestPresenter extends BasePresenter {

    WebHelper webHelper;
    RequestView view;
    PermissionHandler permissionHandler;
    /**
     * Assigned by TokenGeneratedListener from requestPaymentInfo; null until a token has been
     * generated.
     */
    Call<ApiResponse<String>> apiCall;

    public RequestPresenter(RequestView rview, WebHelper webHelper) {
        this.view = rview;
        this.webHelper = webHelper;
    }

    /**
     * initPermissionHandler must run first, because permissionHandler is null until then. The
     * request goes through the fragment, so its answer comes back to the fragment's
     * onRequestPermissionsResult.
     */
    public void requestStoragePermission(Activity activityRef, Fragment fragment) {
        String[] shareListPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        };
        permissionHandler.requestPermissionsFromFragment(fragment, activityRef, shareListPermissions, new SharePermissionListener(this));
    }

    public void initPermissionHandler() {
        permissionHandler = new PermissionHandler();
    }

    public void generateToken(String requestType) {
        view.showLoading(true);
        webHelper.requestWithToken(new TokenGeneratedListener(this, requestType));
    }

    public void cancelRequest() {
        // Before the first payment-info call there is nothing to cancel.
        if (apiCall != null) {
            apiCall.cancel();
        }
    }

    /**
     * Encodes the given string as a 500 by 500 QR code and copies it pixel by pixel into an
     * RGB_565 bitmap, set cells black and the rest white; returns null if encoding throws
     * WriterException.
     */
    public Bitmap generateQrCode(String error) {
        QRCodeWriter writer = new QRCodeWriter();
        try
        {
            BitMatrix bitMatrix = writer.encode(error, com.google.zxing.BarcodeFormat.QR_CODE, 500, 500);
            // The bitmap takes its size from the matrix rather than from the requested 500.
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++)
            {
                for (int y = 0; y < height; y++)
                {
                    bmp.setPixel(x, y, bitMatrix.get(x,y) ? Color.BLACK: Color.WHITE);
                }
            }
            return bmp;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Forwards the fragment's permission result to the handler made by initPermissionHandler.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
