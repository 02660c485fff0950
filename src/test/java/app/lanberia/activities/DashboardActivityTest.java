/*
 * Robolectric tests that drive the dashboard for one signed-in user and check which screen, intent
 * or text each navigation action produces. Each test starts from a server reset in setUp and a
 * verified user named Sara Karimi, then builds the screen through Device.dashboard. The tab and
 * drawerItem helpers tap a control and wait through Device.shown for the expected fragment class.
 * Steps that use the drawer wait until it reports closed before the next tap or back press. An
 * open drawer takes the back press first, as backClosesDrawerBeforeScreen shows.
 */
package app.lanberia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.lanberia.R;
import app.lanberia.fragments.MainFragment;
import app.lanberia.fragments.RemittanceHistoryFragment;
import app.lanberia.fragments.ReportMenuFragment;
import app.lanberia.fragments.ShareFragment;
import app.lanberia.fragments.TabsFragment;
import app.lanberia.fragments.TicketsFragment;
import app.lanberia.fragments.TransactionDetailsFragment;
import app.lanberia.fragments.TransactionTabsFragment;
import app.lanberia.fragments.WebContentFragment;
import app.lanberia.host.Device;
import app.lanberia.networker.NetworkModule;
import app.lanberia.server.StandInServer;

/** The dashboard's navigation, drawer, avatar, deep link and reload on reconnect. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // tall enough for every drawer item to show

public class DashboardActivityTest {

    /**
     * Shared instance from StandInServer.get(); setUp resets it so users, orders and flags from
     * one test do not reach the next.
     */
    StandInServer server;
    StandInServer.User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        server.reset();
        // The profile name and family are joined with a space in the drawer header, giving "Sara
        // Karimi". Setting verified makes the verifiedBadge check expect VISIBLE.
        user = server.addUser("09121234567", "password1");
        user.profile.put("name", "Sara");
        user.profile.put("family", "Karimi");
        user.verified = true;
    }

    @Test
    public void bottomNavigationSwitchesScreens() throws Exception {
        // The dashboard opens on MainFragment. The order More, Reports, Dashboard, Tickets makes
        // every click a real switch, including one back to home.
        DashboardActivity dashboard = Device.dashboard(server, user);
        tab(dashboard, R.id.bottom_nav_more, ShareFragment.class);
        tab(dashboard, R.id.bottom_nav_reports, ReportMenuFragment.class);
        tab(dashboard, R.id.bottom_nav_dashboard, MainFragment.class);
        tab(dashboard, R.id.bottom_nav_tickets, TicketsFragment.class);
    }

    @Test
    public void backClosesDrawerBeforeScreen() throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, user);
        Device.openDrawer(dashboard);
        // With the drawer open, the first back press only closes it and MainFragment stays
        // current.
        dashboard.onBackPressed();
        Device.runDrawnUntil(dashboard, () -> !dashboard.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(dashboard.getCurrentFragment() instanceof MainFragment);

        tab(dashboard, R.id.bottom_nav_reports, ReportMenuFragment.class);
        // Back from a non-home tab returns to MainFragment rather than leaving the activity.
        dashboard.onBackPressed();
        Device.shown(dashboard, MainFragment.class);
    }

    @Test
    public void drawerShowsUserAndOpensItsItems() throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, user);
        // The header shows the joined name, the phone and the wallet address taken from the user
        // record.
        assertEquals("Sara Karimi", text(dashboard, R.id.nameText));
        assertEquals(user.phone, text(dashboard, R.id.phoneText));
        assertEquals(user.walletAddress, text(dashboard, R.id.headerText));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.verifiedBadge).getVisibility());

        drawerItem(dashboard, R.string.nav_reports, ReportMenuFragment.class);
        dashboard.onBackPressed();
        // pages and paths are parallel arrays: index i pairs a drawer title with the URL tail. For
        // example nav_terms must open baseUrl + "content/en/terms".
        int[] pages = {R.string.nav_about, R.string.nav_terms, R.string.nav_privacy};
        String[] paths = {"about", "terms", "privacy"};
        for (int i = 0; i < pages.length; i++) {
            WebContentFragment web = drawerItem(dashboard, pages[i], WebContentFragment.class);
            assertEquals(NetworkModule.baseUrl + "content/en/" + paths[i], web.requireArguments().getString("URL"));
            // The web screen's toolbar shows the same string as the drawer item that opened it.
            assertEquals(dashboard.getString(pages[i]), text(web.requireView(), R.id.toolbar_title));
            // Back returns to the previous screen so the next drawer tap starts from there.
            dashboard.onBackPressed();
        }

        // The merchant item opens no fragment. It starts a chooser that wraps a plain-text
        // ACTION_SEND whose text is text_share_merchant_web formatted with the wallet address.
        Device.tapDrawerItem(dashboard, dashboard.getString(R.string.nav_merchant));
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(dashboard.getString(R.string.text_share_merchant_web, user.walletAddress), share.getStringExtra(Intent.EXTRA_TEXT));
        // The chooser start does not wait for the drawer, so the test waits here before the next
        // tap.
        Device.runDrawnUntil(dashboard, () -> !dashboard.drawerLayout.isDrawerOpen(GravityCompat.START));

        // The screens that load from the server come last: their loads start a second after
        // they open, and a reply to a screen already left is not awaited here.
        drawerItem(dashboard, R.string.nav_txn, TabsFragment.class);
        dashboard.onBackPressed();
        TransactionTabsFragment transactions = drawerItem(dashboard, R.string.nav_wallets, TransactionTabsFragment.class);
        // The wallets item reuses TransactionTabsFragment and selects its content with a "type"
        // argument equal to the tab_transaction string.
        assertEquals(dashboard.getString(R.string.tab_transaction), transactions.requireArguments().getString("type"));
    }

    @Test
    public void avatarOpensProfileTabs() throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, user);
        // The avatar lives in MainFragment's toolbar, so the click goes through the shown home
        // fragment.
        Device.click(Device.shown(dashboard, MainFragment.class), R.id.toolbar_user_avatar);
        Device.shown(dashboard, TabsFragment.class);
    }

    @Test
    public void deepLinkOpensOrderFetchedFromServer() throws Exception {
        // The order id and type must match the id and type in the deep link below, or the details
        // screen would fetch nothing.
        JsonObject order = new JsonObject();
        order.addProperty("_id", "6f1c2a");
        order.addProperty("type", "deposit");
        order.addProperty("amount", 150.0);
        order.addProperty("unit", "USD");
        order.addProperty("status", "SUCCESS");
        order.addProperty("createdAt", System.currentTimeMillis());
        user.orders.add(order);
        // A dashboard is first started for the user. The activity checked is the second one,
        // started with the VIEW intent.
        Device.dashboard(server, user);

        DashboardActivity link = Device.start(DashboardActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lanberia://order?id=6f1c2a&type=deposit")));
        TransactionDetailsFragment details = Device.shown(link, TransactionDetailsFragment.class);
        // The idText shows the id only after the server reply arrives, so the test polls for it.
        // The amount 150.0 with unit USD is then expected as "150 USD", with no decimal part.
        Device.runUntil(() -> "6f1c2a".equals(text(details.requireView(), R.id.idText)), 20000);
        assertEquals("150 USD", text(details.requireView(), R.id.amountText));
        assertEquals(link.getString(R.string.status_success), text(details.requireView(), R.id.statusTextOne));
    }

    @Test
    public void deepLinkToRemittanceOpensItsHistory() throws Exception {
        Device.dashboard(server, user);
        DashboardActivity link = Device.start(DashboardActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lanberia://order?id=r42&type=remittance")));
        RemittanceHistoryFragment history = Device.shown(link, RemittanceHistoryFragment.class);
        // For a remittance, the link's id is passed through unchanged as the "id" argument.
        assertEquals("r42", history.requireArguments().getString("id"));
    }

    @Test
    public void reconnectReloadsCurrentScreen() throws Exception {
        // A balance of 2.5 is expected as "2.5", and 7 later as "7", with no trailing ".0".
        user.balance = 2.5;
        DashboardActivity dashboard = Device.dashboard(server, user);
        MainFragment home = Device.shown(dashboard, MainFragment.class);
        Device.runUntil(() -> "2.5".equals(text(home.requireView(), R.id.main_balance)), 20000);
        // The server value changes only after the first load, so "7" can appear only through a
        // reload.
        user.balance = 7;

        // The first broadcast is the one a registration receives at once; the next is a change.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The balance reaching "7" shows that the change broadcast reloaded the current screen.
        Device.runUntil(() -> "7".equals(text(home.requireView(), R.id.main_balance)), 20000);
    }

    /**
     * Clicks the bottom navigation item with the given id and waits through Device.shown for the
     * given fragment class.
     */
    private static void tab(DashboardActivity dashboard, int item, Class<? extends Fragment> screen) {
        Device.click(dashboard.bottomNav.findViewById(item));
        Device.shown(dashboard, screen);
    }

    /** Taps the drawer item and returns the screen it opens, once the drawer has closed. */
    private static <T extends Fragment> T drawerItem(DashboardActivity dashboard, int title, Class<T> screen) {
        Device.tapDrawerItem(dashboard, dashboard.getString(title));
        T shown = Device.shown(dashboard, screen);
        // Waits for the drawer to finish closing so the next back press reaches the screen and not
        // the drawer.
        Device.runDrawnUntil(dashboard, () -> !dashboard.drawerLayout.isDrawerOpen(GravityCompat.START));
        return shown;
    }

    /**
     * Searches the activity's whole view tree. The id must name a TextView, or the cast throws.
     */
    private static String text(DashboardActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same as the overload above, but searches under a fragment's view, such as the web or details
     * screen.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
