/*
 * Robolectric tests for the dashboard's report screens, driven against the server from
 * StandInServer.get(). Each test seeds the user's transfers or orders, signs in with
 * Device.dashboard, reaches a report through the reports menu (openReports, openTab), then finds
 * rows by their visible text with row, which scrolls the list and so pulls in later pages. The
 * share flow needs a fixed order: grantStorage answers the app's storage permission request, and
 * only then does sharedImage read the chooser. TransactionDetailsFragmentTest reuses the static
 * helpers.
 */
package app.lanberia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.host.Device;
import app.lanberia.server.StandInServer;

/** The reports menu, the transaction tabs and the transfer, withdraw and deposit histories. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    StandInServer server;
    StandInServer.User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        // reset() runs before addUser, so the user is added after the reset rather than wiped by
        // it; tests add transfers or orders to this user before signing in.
        server.reset();
        user = server.addUser("09121234567", "password1");
        // A transfer receipt shows these two profile fields, joined by a space, as the sender's
        // own name.
        user.profile.put("name", "Sara");
        user.profile.put("family", "Karimi");
    }

    @Test
    public void menuRowsOpenTheirReports() throws Exception {
        // Each row holds a menu title resource, the fragment class it must open, and a value whose
        // meaning depends on that class: the selected pager page for TransactionTabsFragment, the
        // expected screen-type string resource for PurchaseHistoryFragment, and an unchecked 0
        // otherwise.
        Object[][] rows = {
                {R.string.wallet_list_amount, TransactionTabsFragment.class, 0},
                {R.string.withdraw_list, TransactionTabsFragment.class, 1},
                {R.string.incoming_transactions, TransactionTabsFragment.class, 2},
                {R.string.users_count, PurchaseHistoryFragment.class, R.string.menu_purchase_books},
                {R.string.product_sales, PurchaseHistoryFragment.class, R.string.menu_purchase_shop},
                {R.string.top_traders, CreditCardHistoryFragment.class, 0},
                {R.string.most_similar, RialCardReportFragment.class, 0},
                {R.string.fund_list, RemittanceHistoryFragment.class, 0},
        };
        DashboardActivity dashboard = Device.dashboard(server, user);
        // Offline from here on: the reports of other areas load on their own, and that is not this test's.
        server.unreachable = true;
        // A null active network makes the connectivity service report no connection, on top of the
        // server's unreachable flag.
        shadowOf((ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The menu is reopened for every row because the previous row's tap left a report on
        // screen.
        for (Object[] row : rows) {
            ReportMenuFragment menu = openReports(dashboard);
            // row scrolls to the title and returns the clickable view around it, which is what
            // takes the tap.
            Device.click(row(menu.reportList, dashboard.getString((int) row[0])));
            @SuppressWarnings("unchecked")
            Fragment report = Device.shown(dashboard, (Class<? extends Fragment>) row[1]);
            // Tab rows must select the table's page, e.g. incoming_transactions expects page 2,
            // the deposit page in the tab order that tabsShareTheCurrentPage checks.
            if (report instanceof TransactionTabsFragment) {
                assertEquals(row[2], pager(report).getCurrentItem());
            } else if (report instanceof PurchaseHistoryFragment) {
                // The purchase history's mode arrives as a fragment argument keyed by the text of
                // R.string.screen_type.
                assertEquals(dashboard.getString((int) row[2]),
                        report.requireArguments().getString(dashboard.getString(R.string.screen_type)));
            }
        }
    }

    @Test
    public void tabsShareTheCurrentPage() throws Exception {
        // One sent transfer of 25 gives the page a single row to compare the shared image against.
        user.transfers.add(transfer("25", true, 1700000000000L));
        DashboardActivity dashboard = Device.dashboard(server, user);
        TransactionTabsFragment tabs = openTab(dashboard, R.string.wallet_list_amount);
        TabLayout tabLayout = tabs.requireView().findViewById(R.id.tabLayout);
        // Titles and page classes follow tab order, so index i of both arrays must match tab i and
        // adapter item i.
        String[] titles = {dashboard.getString(R.string.transaction_report), dashboard.getString(R.string.withdraw_report),
                dashboard.getString(R.string.deposit_report)};
        Class<?>[] pages = {TransactionReportFragment.class, WithdrawHistoryFragment.class, DepositHistoryFragment.class};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabLayout.getTabAt(i).getText().toString());
            assertTrue(pages[i].isInstance(((FragmentPagerAdapter) pager(tabs).getAdapter()).getItem(i)));
        }
        TransactionReportFragment page = Device.shown(dashboard, TransactionReportFragment.class);
        // Waits for the transfer's row, shown as its amount, a space and the toman unit.
        row(page.recyclerView, "25 " + dashboard.getString(R.string.toman));

        // The button first asks for storage permission; the chooser appears only after
        // grantStorage answers.
        Device.click(tabs, R.id.fab);
        grantStorage(dashboard);
        Bitmap shared = sharedImage(dashboard);
        // With one transfer, the image must be as wide as the list and as tall as its one row.
        assertEquals(page.recyclerView.getWidth(), shared.getWidth());
        assertEquals(page.recyclerView.getChildAt(0).getHeight(), shared.getHeight());
    }

    /** Answers the app's storage permission request as a user who allows it. */
    static void grantStorage(Activity activity) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Granting at application level makes the app's later permission checks succeed, besides
        // the result delivered below.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported granted.
        int[] grants = new int[request.requestedPermissions.length];
        // The request may also be recorded as a started ACTION_REQUEST_PERMISSIONS activity;
        // consuming it keeps sharedImage's getNextStartedActivity from taking it for the chooser.
        Intent dialog = shadowOf(activity).peekNextStartedActivity();
        if (dialog != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(dialog.getAction())) {
            shadowOf(activity).getNextStartedActivity();
        }
        // No dialog answers in a test, so the callback is called directly with the request's code
        // and permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
        Device.idle();
    }

    /** The image the app offered to share: a chooser of ACTION_SEND with a content Uri of the app's provider. */
    static Bitmap sharedImage(Activity activity) throws Exception {
        // Takes the next started activity, so any permission entry must already be consumed.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The provider names the file behind the Uri (its contents are read from the app's cache).
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        File file;
        // The cursor's first row names a file in the cache directory, and its size column must
        // equal that file's length, tying the Uri to the file decoded below.
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            file = new File(activity.getCacheDir(), cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
        return BitmapFactory.decodeFile(file.getPath());
    }

    @Test
    public void transferHistoryLoadsMoreAndOpensReceipt() throws Exception {
        // Amounts 10 to 21, even indexes sent, one minute apart; i = 0 is the oldest, with amount
        // 10 and id t1700000000000.
        for (int i = 0; i < 12; i++) {
            user.transfers.add(transfer(String.valueOf(10 + i), i % 2 == 0, 1700000000000L + i * 60000L));
        }
        DashboardActivity dashboard = Device.dashboard(server, user);
        openTab(dashboard, R.string.wallet_list_amount);
        TransactionReportFragment page = Device.shown(dashboard, TransactionReportFragment.class);
        // Newest first, ten a page: the oldest transfer comes with the second page.
        Device.click(row(page.recyclerView, "10 " + dashboard.getString(R.string.toman)));
        // Reaching the oldest row loaded the second page: ten plus two make 12.
        assertEquals(12, page.adapter.getItemCount());

        TransactionDetailsFragment receipt = Device.shown(dashboard, TransactionDetailsFragment.class);
        // The receipt shows the id transfer() built from the timestamp, and the amount without its
        // unit.
        assertEquals("t1700000000000", text(receipt, R.id.idText));
        assertEquals("10", text(receipt, R.id.amountText));
    }

    @Test
    public void withdrawHistoryListsWithdrawalsAndOpensReceipt() throws Exception {
        // Eleven withdrawals, 1000 to 1010, so the oldest (1000) falls on the second page of ten.
        for (int i = 0; i < 11; i++) {
            user.orders.add(order("withdraw", 1000 + i, "SUCCESS", 1700000000000L + i * 60000L));
        }
        // This deposit, at 1700001000000, is newer than the last withdrawal (1700000600000) yet
        // must be left out, which the count of 11 checks.
        user.orders.add(order("deposit", 5000, "PENDING", 1700001000000L));
        DashboardActivity dashboard = Device.dashboard(server, user);
        openTab(dashboard, R.string.withdraw_list);
        WithdrawHistoryFragment page = Device.shown(dashboard, WithdrawHistoryFragment.class);
        // The withdraw row shows the toman unit although the order's unit field is IRR.
        Device.click(row(page.historyList, "1000 " + dashboard.getString(R.string.toman)));
        assertEquals(11, page.historyAdapter.getItemCount());

        TransactionDetailsFragment receipt = Device.shown(dashboard, TransactionDetailsFragment.class);
        assertEquals("o1700000000000", text(receipt, R.id.idText));
        assertEquals(dashboard.getString(R.string.withdraw_status_success), text(receipt, R.id.statusTextTwo));
    }

    @Test
    public void depositHistoryListsDepositsAndOpensReceipt() throws Exception {
        // The mirror of the withdraw test: eleven pending deposits and one withdrawal that must be
        // left out.
        for (int i = 0; i < 11; i++) {
            user.orders.add(order("deposit", 2000 + i, "PENDING", 1700000000000L + i * 60000L));
        }
        user.orders.add(order("withdraw", 7000, "SUCCESS", 1700001000000L));
        DashboardActivity dashboard = Device.dashboard(server, user);
        openTab(dashboard, R.string.incoming_transactions);
        DepositHistoryFragment page = Device.shown(dashboard, DepositHistoryFragment.class);
        // Deposit rows show the amount with IRR, unlike withdraw and transfer rows.
        Device.click(row(page.historyList, "2000 IRR"));
        assertEquals(11, page.adapter.getItemCount());

        TransactionDetailsFragment receipt = Device.shown(dashboard, TransactionDetailsFragment.class);
        assertEquals("o1700000000000", text(receipt, R.id.idText));
        assertEquals(dashboard.getString(R.string.deposit_status_pending), text(receipt, R.id.statusTextTwo));
    }

    @Test
    public void emptyHistoryShowsItsNote() throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, user);
        openTab(dashboard, R.string.wallet_list_amount);
        TransactionReportFragment page = Device.shown(dashboard, TransactionReportFragment.class);
        // With no transfers the adapter holds one item, the visible empty note.
        assertTrue(row(page.recyclerView, dashboard.getString(R.string.empty_text_transfer_transfers)).isShown());
        assertEquals(1, page.adapter.getItemCount());
    }

    /** Opens the reports menu from the bottom navigation and taps the row. */
    static TransactionTabsFragment openTab(DashboardActivity dashboard, int title) {
        Device.click(row(openReports(dashboard).reportList, dashboard.getString(title)));
        return Device.shown(dashboard, TransactionTabsFragment.class);
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    /**
     * The pager uses the material library's container id, not an app id.
     */
    static ViewPager pager(Fragment tabs) {
        return tabs.requireView().findViewById(com.google.android.material.R.id.container);
    }

    static ReportMenuFragment openReports(DashboardActivity dashboard) {
        Device.click(dashboard.findViewById(R.id.bottom_nav_reports));
        return Device.shown(dashboard, ReportMenuFragment.class);
    }

    /**
     * Where a tap on the text lands in the list (the text, or the row around it that takes taps),
     * scrolled to as a user would; more pages load on the way.
     */
    static View row(RecyclerView list, String text) {
        // A one-element array, because the lambda cannot assign a local; it holds the next
        // position to scroll to.
        int[] next = {0};
        // Each poll looks for the text among laid-out views and, if absent, scrolls one position
        // on. The item count is reread every poll, so rows added by page loads are reached too.
        Device.runUntil(() -> {
            if (find(list, text) != null) {
                return true;
            }
            if (list.getAdapter() != null && next[0] < list.getAdapter().getItemCount()) {
                list.scrollToPosition(next[0]++);
            }
            return false;
        }, 10000);
        View view = find(list, text);
        // Climbs to the nearest clickable ancestor, stopping at the list's direct child, the row's
        // item view.
        while (!view.isClickable() && view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        // Depth-first, first match in child order; a match is a TextView with exactly this text
        // that is shown along with its ancestors.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A deposit or withdraw order as the server keeps it (the app's Transaction2 shape). */
    static JsonObject order(String type, double amount, String status, long createdAt) {
        JsonObject order = new JsonObject();
        // Ids are o plus createdAt, e.g. o1700000000000, the id the receipt tests expect, so
        // orders in one test need distinct times.
        order.addProperty("_id", "o" + createdAt);
        order.addProperty("createdAt", createdAt);
        order.addProperty("status", status);
        order.addProperty("type", type);
        order.addProperty("amount", amount);
        order.addProperty("unit", "IRR");
        order.addProperty("lanberia", amount / 2000000);
        return order;
    }

    /** A transfer as the server keeps it (the app's Transfer2 shape). */
    static JsonObject transfer(String amount, boolean sent, long timestamp) {
        JsonObject party = new JsonObject();
        party.addProperty("_id", "p" + timestamp);
        party.addProperty("name", "Reza");
        party.addProperty("family", "Ahmadi");
        party.addProperty("phone", "09351112233");
        JsonObject transfer = new JsonObject();
        // The amount is stored as a string; the fee of 0.5 is what the receipt shows as 0.5.
        transfer.addProperty("id", "t" + timestamp);
        transfer.addProperty("timestamp", timestamp);
        transfer.addProperty("sent", sent);
        transfer.addProperty("amount", amount);
        transfer.addProperty("fee", 0.5);
        transfer.add("party", party);
        return transfer;
    }
}
