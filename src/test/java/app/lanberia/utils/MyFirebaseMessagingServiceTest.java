/*
 * Robolectric tests that feed push messages to MyFirebaseMessagingService and inspect what the
 * shadow NotificationManager received. A message carrying notification keys must post one
 * notification on the default channel, whose immutable content intent opens DashboardActivity. A
 * data-only message must post nothing. The last test opens the dashboard through the Device
 * helpers and waits for a log entry under a fixed tag, then checks that MainFragment is shown.
 * setUp resets the shared StandInServer, since every test reaches it through the same get() call.
 */
package app.lanberia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.fragments.MainFragment;
import app.lanberia.host.Device;
import app.lanberia.server.StandInServer;

/** Push messages become notifications that open the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Before
    public void setUp() throws Exception {
        // The server comes from a static get(), so without this reset the users added by one test
        // would still be there in the next.
        StandInServer.get().reset();
    }

    @Test
    public void notificationMessageShowsNotificationOpeningDashboard() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle data = new Bundle();
        // In RemoteMessage's key scheme, "gcm.n.e" set to "1" marks the bundle as a notification
        // message, and "gcm.n.body" gives its text. Without this marker the message counts as data
        // only, as in dataMessageShowsNothing.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.body", "Your deposit is done");
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) throws when the list is empty, so this line also fails the test if the service
        // posted nothing.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(service.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertEquals("Your deposit is done", shadowOf(notification).getContentText().toString());
        // The shadow keeps the intent the pending intent was built from, so the target activity
        // can be checked without firing the intent.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DashboardActivity.class.getName(), open.getComponent().getClassName());
        // Android 12 and later refuse a pending intent that is neither mutable nor immutable.
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
    }

    @Test
    public void dataMessageShowsNothing() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle data = new Bundle();
        // The bundle holds only a custom key and no "gcm.n.e" marker, so the message carries no
        // notification part and the service is expected to post nothing.
        data.putString("kind", "refresh");
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    /**
     * The dashboard asks Firebase for the instance id when it opens. This device has no Google Play
     * services, so the request ends in failure: the app's listener notes it, and the dashboard goes on.
     */
    @Test
    public void instanceIdRequestOfDashboardCompletes() throws Exception {
        StandInServer server = StandInServer.get();
        DashboardActivity dashboard = Device.dashboard(server, server.addUser("989121234567", "password1"));
        // Runs the device until some entry is logged under the polled tag, with 20000 as the limit
        // passed to runUntil. The check on MainFragment after it shows that the dashboard carries
        // on once the request has ended.
        Device.runUntil(() -> !ShadowLog.getLogsForTag("jdoe").isEmpty(), 20000);
        Device.shown(dashboard, MainFragment.class);
    }
}
