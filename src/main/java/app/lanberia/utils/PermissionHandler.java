package app.lanberia.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

/**
 * Handles one pending request at a time; every request call replaces the stored callback and
 * activity.
 */
public class PermissionHandler {

    private OnPermissionResponse responseCallback;
    BroadcastReceiver receiver;
    Activity activity;

    /**
     * Reports granted only if every permission is already held. At the first missing one it asks
     * for the whole array with request code 1. An empty array gives no callback on API 23 and up.
     */
    public void requestPermissions(Activity activity, String[] permissions, OnPermissionResponse callback) {
        responseCallback = callback;
        this.activity = activity;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //check if permission is already granted or not
            for (int index = 0; index < permissions.length; index++) {
                if (this.activity.checkSelfPermission(permissions[index])
                        == PackageManager.PERMISSION_GRANTED) {
                    // Reaching the last entry without a miss means every entry is held.
                    if (index == permissions.length - 1) {
                        responseCallback.onPermissionGranted();
                    }
                } else {
                    // Pushing index past the end stops the loop, so the system request is made
                    // only once.
                    index = permissions.length;

                    registerPermissionReceiver();
                    //If permission is not granted ask the user to accept the permission
                    ActivityCompat.requestPermissions(this.activity, permissions, 1);
                    Log.v("TAG", "Request permission");
                }
            }
        } else { //permission is automatically granted on sdk < 23 upon installation
            // Below API 23 permissions are granted at install, so success is reported at once.
            responseCallback.onPermissionGranted();
        }
    }

    /**
     * Same as requestPermissions, but it checks through the fragment's context and asks through
     * the fragment, so the result arrives in the fragment's onRequestPermissionsResult.
     */
    public void requestPermissionsFromFragment(Fragment fragment, Activity activity, String[] permissions, OnPermissionResponse callback) {
        responseCallback = callback;
        this.activity = activity;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //check if permission is already granted or not
            for (int index = 0; index < permissions.length; index++) {
                if (fragment.getContext().checkSelfPermission(permissions[index])
                        == PackageManager.PERMISSION_GRANTED) {
                    if (index == permissions.length - 1) {
                        responseCallback.onPermissionGranted();
                    }
                } else {
                    index = permissions.length;

                    registerPermissionReceiver();
                    //If permission is not granted ask the user to accept the permission
                    fragment.requestPermissions(permissions, 1);
                    Log.v("TAG", "Request permission");
                }
            }
        } else { //permission is automatically granted on sdk < 23 upon installation
            responseCallback.onPermissionGranted();
        }
    }

    /**
     * Single-permission form; if not held, the result comes back through the fragment.
     */
    public void requestSinglePermission(Fragment fragment, Activity activity, String permission, PermissionHandler.OnPermissionResponse callback) {
        responseCallback = callback;
        this.activity = activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (fragment.getContext().checkSelfPermission(permission)
                    == PackageManager.PERMISSION_GRANTED) {
                responseCallback.onPermissionGranted();
            } else {
                registerPermissionReceiver();
                //If permission is not granted ask the user to accept the permission
                fragment.requestPermissions(
                        new String[]{permission},
                        1);
            }
        } else { //permission is automatically granted on sdk < 23 upon installation
            responseCallback.onPermissionGranted();
        }
    }

    /**
     * requestCode is ignored and every result is judged, so for a multi-permission request
     * "granted" means all of them were granted. Empty grantResults counts as denied.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        //if grantResults contains PERMISSION_GRANTED then the permission was granted

        if (grantResults.length > 0 && allGranted(grantResults)) {
            responseCallback.onPermissionGranted();
        } else {
            responseCallback.onPermissionDenied();
        }
    }

    private boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the stored activity, so callers set it first. Each call registers a new receiver whose
     * onReceive takes no action.
     */
    private void registerPermissionReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("PERMISSION_RECEIVER")) {
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("PERMISSION_RECEIVER");
        activity.registerReceiver(receiver, filter);
    }

    public interface OnPermissionResponse {

        void onPermissionGranted();

        void onPermissionDenied();
    }
}
