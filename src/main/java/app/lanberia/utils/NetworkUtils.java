/*
 * Reports whether the device has an active, connected network, using App.appContext. A missing
 * ConnectivityManager and a missing active network both yield false.
 */
package app.lanberia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.lanberia.App;

public class NetworkUtils
{
    public static boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = null;
        ConnectivityManager connectivityManager
                = (ConnectivityManager) App.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
