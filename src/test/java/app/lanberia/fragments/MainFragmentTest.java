/*
 * Tests the dashboard home screen under Robolectric against a StandInServer that is reset before
 * each test and seeded with one user who has a balance of 2.5 and EUR as profile currency. Each
 * test builds the dashboard with Device.dashboard and waits with Device.runUntil for the server's
 * answers to reach the views. It then reads text views, taps buttons or checks which fragment is
 * shown. The server comes from StandInServer.get() and is reset in setUp, so users, rates and
 * sessions from one test do not carry into the next.
 */
package app.lanberia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.host.Device;
import app.lanberia.server.StandInServer;

/** The home screen's balance, rate chart and unread badge, and its entries. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    /**
     * Rebuilt in setUp for every test; each test may change user before building the dashboard,
     * since the screen loads from the server only then.
     */
    StandInServer server;
    StandInServer.User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        // Clears whatever earlier tests left on the server, including sessions;
        // rejectedBalanceRequestShowsItsError relies on this to drop a live session.
        server.reset();
        user = server.addUser("09121234567", "password1");
        // 2.5 is the balance every test expects; the equivalents follow from it: 2.5 × 9.0 = 22.5
        // EUR, and the USD figure 24.5 matches 9.8 a unit.
        user.balance = 2.5;
        user.profile.put("currency", "EUR");
    }

    @Test
    public void homeShowsBalanceWithEquivalentAndToggle() throws Exception {
        MainFragment home = Device.shown(Device.dashboard(server, user), MainFragment.class);
        // The balance arrives asynchronously, so the test polls up to 20 seconds before reading
        // anything else on the screen.
        Device.runUntil(() -> "2.5".equals(text(home, R.id.main_balance)), 20000);

        // The equivalent in the default currency, sold at its withdraw rate (9.0 EUR a MHR).
        assertEquals("22.5", text(home, R.id.main_equivalent));
        assertEquals("EUR", text(home, R.id.main_equivalent_unit));
        // The toggle switches the equivalent to USD and back without waiting, so the rates must
        // already be on the screen from the first load.
        Device.click(home, R.id.main_usd_button);
        assertEquals("24.5", text(home, R.id.main_equivalent));
        assertEquals(home.getString(R.string.usd), text(home, R.id.main_equivalent_unit));
        Device.click(home, R.id.main_default_currency_button);
        assertEquals("22.5", text(home, R.id.main_equivalent));
    }

    @Test
    public void balanceWithoutUsdShowsDefaultCurrency() throws Exception {
        // With no USD rate on the server, the home screen must still fill in the default-currency
        // equivalent; the wait is the only check here.
        server.rates.remove("USD");
        MainFragment home = Device.shown(Device.dashboard(server, user), MainFragment.class);
        Device.runUntil(() -> "22.5".equals(text(home, R.id.main_equivalent)), 20000);
    }

    @Test
    public void chartDrawsRatesOfDefaultCurrencyAndKeepsOrderRates() throws Exception {
        // Switching the profile currency to IRR makes the rate line and the chart follow IRR
        // instead of EUR.
        user.profile.put("currency", "IRR");
        MainFragment home = Device.shown(Device.dashboard(server, user), MainFragment.class);
        Device.runUntil(() -> !text(home, R.id.main_rate).isEmpty(), 20000);

        // The first argument is the failure message, so a mismatch prints the actual text; the
        // pattern needs the currency, then the deposit rate, then the withdraw rate, in that
        // order.
        assertTrue(text(home, R.id.main_rate), text(home, R.id.main_rate).matches("IRR.*2,100,000.*2,000,000"));
        // The bounds come from the series: the highest deposit and the lowest withdraw of IRR.
        LineChart chart = home.requireView().findViewById(R.id.main_chart);
        // resolveMaximum and resolveMinimum take the axis bounds the chart computed; the delta of
        // 0 demands exact values. The minimum, 1,950,000, is below the current withdraw rate of
        // 2,000,000, so it comes from an older point in the series.
        assertEquals(2100000f, chart.getAxisLeft().resolveMaximum(0), 0);
        assertEquals(1950000f, chart.getAxisLeft().resolveMinimum(0), 0);
        // Every currency's order rate, for the deposit and withdraw screens.
        assertEquals("10.8", App.chartPoints.get("USD").getDeposit());
        assertEquals("2000000.0", App.chartPoints.get("IRR").getWithdraw());
    }

    @Test
    public void unreadTicketMessageShowsBadge() throws Exception {
        // One ticket with a viewed message and then an unviewed one; the single unviewed message
        // is what should raise the badge.
        user.tickets.add(ticket(true, false));
        MainFragment home = Device.shown(Device.dashboard(server, user), MainFragment.class);
        View badge = home.requireView().findViewById(R.id.main_new_message);
        Device.runUntil(() -> badge.getVisibility() == View.VISIBLE, 20000);

        // Device.shown is the check that tapping the badge opened the tickets screen.
        Device.click(badge);
        Device.shown(home.requireActivity(), TicketsFragment.class);
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, user);
        // Each open call starts from the home screen and returns to it, so the entries can be
        // checked one after another on one dashboard.
        OrderTypeFragment deposit = open(dashboard, R.id.main_deposit_button, OrderTypeFragment.class);
        // The deposit entry passes the swift type and the withdraw entry passes the withdraw
        // string, both under the "type" argument of the same fragment class.
        assertEquals(deposit.getString(R.string.activity_main_type_swift), deposit.requireArguments().getString("type"));
        OrderTypeFragment withdraw = open(dashboard, R.id.main_withdraw_button, OrderTypeFragment.class);
        assertEquals(withdraw.getString(R.string.withdraw), withdraw.requireArguments().getString("type"));
        open(dashboard, R.id.main_transfer_button, OptionsFragment.class);
        open(dashboard, R.id.main_pay_button, QrTransferFragment.class);
        open(dashboard, R.id.main_remittance_button, RemittanceFragment.class);
        open(dashboard, R.id.main_services_button, HomeMenuFragment.class);
    }

    @Test
    public void rejectedBalanceRequestShowsItsError() throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, user);
        MainFragment home = Device.shown(dashboard, MainFragment.class);
        Device.runUntil(() -> "2.5".equals(text(home, R.id.main_balance)), 20000);
        // The balance is already shown; the reset makes the next balance request fail for lack of
        // a session.
        server.reset(); // the server no longer knows this session

        Device.click(home, R.id.main_refresh_button);
        // The rejection shows as a snackbar carrying the no-session message, and the old balance
        // stays on screen.
        assertEquals(home.getString(R.string.custom_message_No_seesion_Open), Device.snackbar(dashboard));
        assertEquals("2.5", text(home, R.id.main_balance));
        // The refresh spins until all three requests have answered, failed ones included.
        Device.runUntil(() -> home.refreshButton.getAnimation() == null, 20000);
    }

    /** Taps the home entry and returns the screen it opens, then goes back home. */
    private static <T extends Fragment> T open(DashboardActivity dashboard, int entry, Class<T> screen) {
        // Device.shown first confirms the home screen is back before the entry is tapped.
        Device.click(Device.shown(dashboard, MainFragment.class), entry);
        T shown = Device.shown(dashboard, screen);
        // Going back puts the home screen in front again for the next call.
        dashboard.onBackPressed();
        return shown;
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Each flag becomes one support message whose "view" property is that flag; with no flags the
     * ticket has an empty messages array. Every ticket gets the id "t1".
     */
    private JsonObject ticket(boolean... viewed) {
        JsonArray messages = new JsonArray();
        for (boolean view : viewed) {
            JsonObject message = new JsonObject();
            message.addProperty("by", "support");
            message.addProperty("message", "hello");
            message.addProperty("view", view);
            messages.add(message);
        }
        JsonObject ticket = new JsonObject();
        ticket.addProperty("_id", "t1");
        ticket.addProperty("title", "Deposit");
        ticket.add("messages", messages);
        return ticket;
    }
}
