/*
 * Checks that the transfer screen shows the signed-in user's balance: a user seeded with 12.5 goes
 * from home through the options screen to the transfer screen, and the test waits until the
 * balance text is shown with that amount.
 */
package app.lanberia.fragments;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.host.Device;
import app.lanberia.server.StandInServer;

/** The wallet's balance on the transfer screen. */
@RunWith(RobolectricTestRunner.class)
public class WalletBalanceTest {

    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        server.reset();
    }

    @Test
    public void transferScreenShowsBalance() throws Exception {
        StandInServer.User user = server.addUser("09121234567", "password1");
        user.balance = 12.5;
        DashboardActivity dashboard = Device.dashboard(server, user);
        // The transfer button is found on the activity, not inside a fragment, since the home
        // screen's view belongs to the dashboard.
        Device.click(dashboard.findViewById(R.id.main_transfer_button));
        Device.click(Device.shown(dashboard, OptionsFragment.class), R.id.top_up);
        TransferFragment transfer = Device.shown(dashboard, TransferFragment.class);
        TextView balance = transfer.requireView().findViewById(R.id.tv_p_balance);
        // The balance arrives asynchronously, so the test polls until the label is visible and
        // reads 12.5 as typed in, without trailing zeros.
        Device.runUntil(() -> balance.isShown() && balance.getText().toString().equals("Your balance: 12.5 MHR"), 20000);
    }
}
