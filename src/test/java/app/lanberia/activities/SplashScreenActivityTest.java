/*
 * Tests the splash screen's start-up choices. With no session it hands over to
 * AuthenticationActivity, and with a stored token the server accepts it renews the token and opens
 * DashboardActivity. Server version fields or a lost connection make it start DialogActivity for a
 * result instead. Each test sets server state, then launches the splash with Device.launch and
 * reads its choice from the intents it started. The request codes seen are 201 for the connection
 * prompt, 202 for a forced update and 203 for an optional one. Results are fed back with
 * receiveResult, without running the dialog.
 */
package app.lanberia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.authenticate.AuthenticatorActivity;
import app.lanberia.fragments.MainFragment;
import app.lanberia.fragments.PhoneLoginFragment;
import app.lanberia.host.Device;
import app.lanberia.host.Session;
import app.lanberia.server.StandInServer;

/** The app's start, the session check, and the settings, limits and update gate. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * Shared server instance, reset before each test.
     */
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        server.reset();
    }

    @Test
    public void startWithoutAccountShowsPhoneLogin() throws Exception {
        Intent next = Device.nextScreen(Device.launch(SplashScreenActivity.class));
        // No account is stored after the reset, so the splash goes to authentication.
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());

        AuthenticationActivity auth = (AuthenticationActivity) Device.follow(next);
        assertTrue(auth.getSupportFragmentManager().findFragmentById(R.id.content) instanceof PhoneLoginFragment);
        // The settings reply set the limits under the names the money screens read.
        assertEquals(100000.0, App.minDepositRial, 0);
        // The delta 0 requires exact values from the settings reply.
        assertEquals(10000.0, App.maxWithdrawSwift, 0);
    }

    @Test
    public void startWithAccountRenewsTokenAndOpensDashboard() throws Exception {
        StandInServer.User user = server.addUser("09121234567", "password1");
        // The token is issued by the server and stored on the device, so the session check has a
        // known token to renew.
        String oldToken = server.issueToken(user);
        Session.signIn(user.phone, oldToken);
        Thread.sleep(1100); // a renewed token carries a later issue time

        Intent next = Device.nextScreen(Device.launch(SplashScreenActivity.class));
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // Reads the stored token back. It must differ from the old one and equal App.token, so the
        // renewal updated both storage and memory.
        String stored = new AuthenticatorActivity(RuntimeEnvironment.getApplication()).getAuthToken();
        assertNotEquals(oldToken, stored);
        assertEquals(stored, App.token);

        DashboardActivity dashboard = (DashboardActivity) Device.follow(next);
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MainFragment);
    }

    @Test
    public void rejectedSessionGoesToLogin() throws Exception {
        StandInServer.User user = server.addUser("09121234567", "password1");
        Session.signIn(user.phone, server.issueToken(user));
        server.reset(); // the server no longer knows this session

        // The session check fails, so the splash falls back to the login flow instead of the
        // dashboard.
        Intent next = Device.nextScreen(Device.launch(SplashScreenActivity.class));
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void forcedUpdateBlocksAndOpensDownload() throws Exception {
        // Setting forcedVersion to 85 makes the splash ask for an update with request code 202
        // instead of moving on.
        server.forcedVersion = 85;
        Activity splash = Device.launch(SplashScreenActivity.class);
        IntentForResult dialog = nextForResult(splash);
        assertEquals(202, dialog.requestCode);
        assertEquals(DialogActivity.class.getName(), dialog.intent.getComponent().getClassName());

        // Only the "result" extra is given. POSITIVE on the forced prompt makes the splash open
        // server.downloadUrl with ACTION_VIEW.
        shadowOf(splash).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent().putExtra("result", "POSITIVE"));
        Intent download = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.downloadUrl, download.getDataString());
    }

    @Test
    public void optionalUpdateCanBeSkipped() throws Exception {
        server.latestVersion = 85;
        Activity splash = Device.launch(SplashScreenActivity.class);
        IntentForResult dialog = nextForResult(splash);
        // Setting latestVersion alone gives the optional prompt, with request code 203.
        assertEquals(203, dialog.requestCode);

        // NEGATIVE skips the update, and with no session the splash continues to authentication.
        shadowOf(splash).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent().putExtra("result", "NEGATIVE"));
        assertEquals(AuthenticationActivity.class.getName(), Device.nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void noConnectionShowsOneDialog() throws Exception {
        StandInServer.User user = server.addUser("09121234567", "password1");
        Session.signIn(server, user);
        // An unreachable server plus no active network together make the splash show the
        // connection prompt.
        server.unreachable = true;
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Activity splash = Device.launch(SplashScreenActivity.class);
        IntentForResult dialog = nextForResult(splash);
        assertEquals(201, dialog.requestCode);
        // The IMAGE extra names the drawable the prompt shows. A default of 0 would mean the extra
        // is missing.
        assertEquals(R.drawable.ic_img_down, dialog.intent.getIntExtra("IMAGE", 0));
        // Both the session check and the settings fail, but only the first shows a dialog.
        Device.runUntil(() -> true, 0);
        // Real time passes between two runs of pending work, so the second failed request can
        // finish and start any prompt. The first prompt was already taken, so any for-result start
        // still queued would be a second dialog.
        Thread.sleep(500);
        Device.runUntil(() -> true, 0);
        assertNull(shadowOf(splash).getNextStartedActivityForResult());
    }

    private static IntentForResult nextForResult(Activity activity) {
        // Polls up to 20000 for a start for a result, then removes its plain started-activity
        // entry before returning it.
        Device.runUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null, 20000);
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }
}
