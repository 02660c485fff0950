/*
 * Sends SELECT_CONTENT events to Firebase Analytics, with an item name and a content type for each
 * event. The analytics instance is fetched once, in the constructor.
 */
package app.lanberia.utils;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {
    private Activity activity;
    private FirebaseAnalytics analytics;

    public AnalyticsLogger(Activity activity){
        this.activity=activity;
        analytics=FirebaseAnalytics.getInstance(activity);
    }

    public void logSelectContent(String itemName, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        // Either string may be null. The event is still logged, and the bundle holds that null
        // value.
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
