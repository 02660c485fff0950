/*
 * Signs in, opens the bottom navigation's more item, checks that the amount label ends with the
 * toman unit, then taps share and checks that a chooser wraps an ACTION_SEND whose text is the
 * invite message carrying the user's own phone.
 */
package app.lanberia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.host.Device;
import app.lanberia.server.StandInServer;

/** Inviting friends from the bottom navigation's "more" item. */
@RunWith(RobolectricTestRunner.class)
public class ShareFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Reset before each test, so addUser runs on the server's reset state.
        StandInServer.get().reset();
    }

    @Test
    public void shareSendsInviteWithOwnPhone() throws Exception {
        StandInServer server = StandInServer.get();
        DashboardActivity dashboard = Device.dashboard(server, server.addUser("989121234567", "password1"));
        Device.click(dashboard.bottomNav.findViewById(R.id.bottom_nav_more));
        ShareFragment share = Device.shown(dashboard, ShareFragment.class);
        assertTrue(((TextView) share.requireView().findViewById(R.id.share_fragment_text_amount3)).getText().toString()
                .endsWith(share.getString(R.string.toman)));

        Device.click(share, R.id.share_fragment_share);
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The expected text is share_message formatted with the signed-in user's phone as its
        // argument.
        assertEquals(share.getString(R.string.share_message, "989121234567"), send.getStringExtra(Intent.EXTRA_TEXT));
        // The sharing view is shown once the chooser has been started.
        assertTrue(share.requireView().findViewById(R.id.share_fragment_sharing).isShown());
    }
}
