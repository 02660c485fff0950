/*
 * Checks that a tracked bottom-navigation tap reaches both analytics services. Firebase calls are
 * captured by ShadowFirebaseAnalytics into its static events list, and Metrix events are read back
 * from the log once Metrix logging is on. The list is cleared after the dashboard is built, so the
 * first entry is the tap on the more tab. The test then checks the event name and its bundle, and
 * the logged Metrix event's name and phone number.
 */
package app.lanberia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import ir.metrix.sdk.Metrix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.fragments.ShareFragment;
import app.lanberia.host.Device;
import app.lanberia.host.ShadowFirebaseAnalytics;
import app.lanberia.server.StandInServer;

/** A tap that the app tracks reaches Firebase Analytics and Metrix. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseAnalytics.class, instrumentedPackages = "com.google.firebase.analytics")
public class AnalyticsTest {

    @Before
    public void setUp() throws Exception {
        // Only the server is reset here; the shadow's event list is cleared inside the test after
        // startup.
        StandInServer.get().reset();
    }

    @Test
    public void bottomNavigationIsTracked() throws Exception {
        StandInServer server = StandInServer.get();
        DashboardActivity dashboard = Device.dashboard(server, server.addUser("989121234567", "password1"));
        // Metrix writes events to the log only with logging enabled, and ShadowLog must treat the
        // Metrix tag as loggable at debug level for them to be kept.
        Metrix.getInstance().enableLogging(true);
        ShadowLog.setLoggable("Metrix", Log.DEBUG);
        // Clearing after the dashboard is built drops startup events, so index 0 below is the tap.
        ShadowFirebaseAnalytics.events.clear();

        Device.click(dashboard.bottomNav.findViewById(R.id.bottom_nav_more));
        // Waiting until ShareFragment is shown makes sure the tap has been handled before the
        // events are read.
        Device.shown(dashboard, ShareFragment.class);

        Object[] event = ShadowFirebaseAnalytics.events.get(0);
        assertEquals(FirebaseAnalytics.Event.SELECT_CONTENT, event[0]);
        // The bundle carries the navigation category in ITEM_NAME and the tab's label in
        // CONTENT_TYPE.
        assertEquals(dashboard.getString(R.string.ga_category_navigation),
                ((Bundle) event[1]).getString(FirebaseAnalytics.Param.ITEM_NAME));
        assertEquals(dashboard.getString(R.string.label_ga_bottom_more),
                ((Bundle) event[1]).getString(FirebaseAnalytics.Param.CONTENT_TYPE));
        String tracked = ShadowLog.getLogsForTag("Metrix").get(0).msg;
        // The log line is passed as the failure message, so a failed check prints what Metrix
        // logged.
        assertTrue(tracked, tracked.startsWith("event " + dashboard.getString(R.string.nav_event) + " "));
        assertTrue(tracked, tracked.contains("phoneNumber=989121234567"));
    }
}
