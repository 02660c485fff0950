package app.lanberia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.fragments.PhoneLoginFragment;
import app.lanberia.host.Device;
import app.lanberia.host.Session;
import app.lanberia.server.StandInServer;

/** Jobs 1 and 2: the app's start, the session check and the settings it loads. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        server.reset();
    }

    @Test
    public void startWithoutAccountShowsPhoneLogin() throws Exception {
        Activity splash = Device.launch(SplashScreenActivity.class);
        Intent next = Device.nextScreen(splash);
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());

        AuthenticationActivity auth = (AuthenticationActivity) Device.follow(next);
        assertTrue(auth.getSupportFragmentManager().findFragmentById(R.id.content) instanceof PhoneLoginFragment);
        // The settings reply set the limits the money screens read.
        assertEquals(100000.0, App.minDepositRial, 0);
        assertEquals(10000.0, App.maxWithdrawSwift, 0);
    }
}
