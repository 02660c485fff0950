/*
 * Relays connectivity broadcasts to one BaseActivity. From the second broadcast on, it calls
 * refreshConnection only while NetworkUtils reports a connection.
 */
package app.lanberia.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.lanberia.utils.NetworkUtils;

class ActivityReceiver extends BroadcastReceiver {

    // The first broadcast received is ignored.
    private boolean skipNext = true;
    final BaseActivity activity;

    ActivityReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (skipNext) {
            skipNext = false;
            return;
        }
        // Broadcasts that arrive while disconnected are dropped without a later retry.
        if (NetworkUtils.isNetworkConnected()) {
            activity.refreshConnection();
        }
    }
}
