/*
 * Tests DialogActivity as the splash screen starts it for a result: the prompt's message, icon and
 * buttons follow the situation that raised it, and the answer returns as a "result" extra of
 * POSITIVE or NEGATIVE. Each test sets server or network state so the splash starts the prompt,
 * then follows that intent into a real DialogActivity and answers it. It then hands the dialog's
 * result code and intent back to the splash with receiveResult and checks the next screen.
 * nextForResult waits for the for-result start before returning it.
 */
package app.lanberia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import app.lanberia.R;
import app.lanberia.host.Device;
import app.lanberia.host.Session;
import app.lanberia.server.StandInServer;

/** The prompt that the extras describe, and the answer it hands back to its caller. */
@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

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
    public void positiveAnswerOfConnectionPromptRetries() throws Exception {
        // With a signed-in user, a retry that succeeds leads the splash to the dashboard, as
        // asserted at the end.
        Session.signIn(server, server.addUser("989121234567", "password1"));
        server.unreachable = true;
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored before the retry.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = Device.launch(SplashScreenActivity.class);
        IntentForResult prompt = nextForResult(splash);

        // Device.follow starts the activity named by the intent, so the prompt's own layout can be
        // checked.
        DialogActivity dialog = (DialogActivity) Device.follow(prompt.intent);
        // The connection prompt shows the app description with its icon, and a positive button
        // labelled action_update with no negative button.
        assertEquals(dialog.getString(R.string.description_app), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertTrue(dialog.findViewById(R.id.icon).isShown());
        assertEquals(dialog.getString(R.string.action_update), ((TextView) dialog.findViewById(R.id.positive)).getText().toString());
        assertFalse(dialog.findViewById(R.id.negative).isShown());

        // The server and network are restored before the click, so the retry the positive answer
        // triggers can succeed.
        server.unreachable = false;
        shadowOf(connectivity).setActiveNetworkInfo(online);
        Device.click(dialog.findViewById(R.id.positive));
        assertTrue(dialog.isFinishing());
        assertEquals("POSITIVE", shadowOf(dialog).getResultIntent().getStringExtra("result"));
        // Delivers the dialog's result to the splash as the framework would when the dialog
        // finishes.
        shadowOf(splash).receiveResult(prompt.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertEquals(DashboardActivity.class.getName(), Device.nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void backOnUpdatePromptAnswersNegative() throws Exception {
        // Setting latestVersion to 85 makes the splash show the update prompt checked below. That
        // prompt has no icon and a cancel button.
        server.latestVersion = 85;
        Activity splash = Device.launch(SplashScreenActivity.class);
        IntentForResult prompt = nextForResult(splash);

        DialogActivity dialog = (DialogActivity) Device.follow(prompt.intent);
        assertEquals(dialog.getString(R.string.msg_app_has_update), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertFalse(dialog.findViewById(R.id.icon).isShown());
        assertEquals(dialog.getString(R.string.action_cancel), ((TextView) dialog.findViewById(R.id.negative)).getText().toString());

        // A back press is answered as NEGATIVE. With no user signed in, the splash then continues
        // to AuthenticationActivity.
        dialog.onBackPressed();
        assertEquals("NEGATIVE", shadowOf(dialog).getResultIntent().getStringExtra("result"));
        shadowOf(splash).receiveResult(prompt.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        Intent next = Device.nextScreen(splash);
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
    }

    private static IntentForResult nextForResult(Activity activity) {
        Device.runUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null, 20000);
        // A start for a result is also recorded as a plain started activity. Popping that entry
        // here keeps a later Device.nextScreen from returning the dialog instead of the screen
        // after it.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }
}
