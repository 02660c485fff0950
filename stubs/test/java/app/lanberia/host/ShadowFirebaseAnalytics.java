package app.lanberia.host;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Part of the device stand-in: Google's analytics service, which isn't on this device. It keeps
 * the events the app logs through FirebaseAnalytics, for a test to read (use with
 * instrumentedPackages = "com.google.firebase.analytics").
 */
@Implements(FirebaseAnalytics.class)
public class ShadowFirebaseAnalytics {

    /** The events logged, each as its name and parameters. */
    public static final List<Object[]> events = new ArrayList<>();

    @Implementation
    protected void logEvent(String name, Bundle params) {
        events.add(new Object[]{name, params});
    }
}
