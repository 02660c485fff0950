/*
 * Robolectric tests of the receipt fragment, reached two ways: an order link that starts a second
 * DashboardActivity after sign-in, and a tap on a row of the report lists through ReportsTest's
 * helpers. Orders and transfers are seeded with ReportsTest.order and ReportsTest.transfer, and
 * the share test reuses grantStorage and sharedImage, so the permission answer comes before the
 * chooser is read.
 */
package app.lanberia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.host.Device;
import app.lanberia.server.StandInServer;

/** The receipt of an order or a transfer, and sharing its image. */
@RunWith(RobolectricTestRunner.class)
public class TransactionDetailsFragmentTest {

    StandInServer server;
    StandInServer.User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        server.reset();
        user = server.addUser("09121234567", "password1");
        user.profile.put("name", "Sara");
        user.profile.put("family", "Karimi");
    }

    @Test
    public void linkedOrderIsFetchedAndShown() throws Exception {
        // A failed withdrawal with a reason and rate info, so the receipt's optional fields have
        // values to show.
        JsonObject order = ReportsTest.order("withdraw", 1500, "FAILED", 1700000000000L);
        order.addProperty("reason", "The card number is wrong");
        JsonObject rateInfo = new JsonObject();
        rateInfo.addProperty("message", "1 MHR = 2000000 IRR");
        order.add("rateInfo", rateInfo);
        user.orders.add(order);
        Device.dashboard(server, user);

        // The link carries only the order's type and id: the receipt fetches the rest.
        DashboardActivity linked = Device.start(DashboardActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lanberia://order?type=withdraw&id=o1700000000000")));
        TransactionDetailsFragment receipt = Device.shown(linked, TransactionDetailsFragment.class);
        // The fields fill only after the fetch, so the test waits for the id before reading the
        // rest.
        Device.runUntil(() -> ReportsTest.text(receipt, R.id.idText).equals("o1700000000000"), 10000);
        // The receipt shows the amount with the mihers unit, unlike the toman unit in the withdraw
        // list.
        assertEquals("1500 " + linked.getString(R.string.mihers), ReportsTest.text(receipt, R.id.amountText));
        assertEquals(linked.getString(R.string.status_failed), ReportsTest.text(receipt, R.id.statusTextOne));
        assertEquals(linked.getString(R.string.withdraw_status_failed), ReportsTest.text(receipt, R.id.statusTextTwo));
        assertTrue(receipt.requireView().findViewById(R.id.reasonText).isShown());
        assertEquals("The card number is wrong", ReportsTest.text(receipt, R.id.reasonText));
        // The reason is shown under the bank_reason label.
        assertEquals(linked.getString(R.string.bank_reason), ReportsTest.text(receipt, R.id.textView18));
        assertEquals("1 MHR = 2000000 IRR", ReportsTest.text(receipt, R.id.rateInfoText));

        // Closing removes the receipt and leaves MainFragment current.
        Device.click(receipt, R.id.closeButton);
        assertFalse(receipt.isAdded());
        assertTrue(linked.getCurrentFragment() instanceof MainFragment);
    }

    @Test
    public void unknownLinkedOrderShowsError() throws Exception {
        Device.dashboard(server, user);
        DashboardActivity linked = Device.start(DashboardActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lanberia://order?type=deposit&id=nothing")));
        TransactionDetailsFragment receipt = Device.shown(linked, TransactionDetailsFragment.class);
        // The sheet shows the message in its own window.
        TextView[] message = new TextView[1];
        // The one-element array lets the lambda store the snackbar text view once the sheet's
        // window has it.
        Device.runUntil(() -> (message[0] = receipt.requireDialog().getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text)) != null, 10000);
        assertEquals(linked.getString(R.string.custom_message_Service_not_available), message[0].getText().toString());
    }

    @Test
    public void transferReceiptShowsBothParties() throws Exception {
        user.transfers.add(ReportsTest.transfer("40", true, 1700000000000L));
        DashboardActivity dashboard = Device.dashboard(server, user);
        ReportsTest.openTab(dashboard, R.string.wallet_list_amount);
        TransactionReportFragment page = Device.shown(dashboard, TransactionReportFragment.class);
        Device.click(ReportsTest.row(page.recyclerView, "40 " + dashboard.getString(R.string.toman)));

        TransactionDetailsFragment receipt = Device.shown(dashboard, TransactionDetailsFragment.class);
        assertEquals(dashboard.getString(R.string.successful_transfer), ReportsTest.text(receipt, R.id.titleText));
        // The fee is the 0.5 that ReportsTest.transfer stores.
        assertEquals("0.5", ReportsTest.text(receipt, R.id.feeText));
        // Sent by the signed-in user (named in the session token) to the party.
        assertEquals("Sara Karimi", ReportsTest.text(receipt, R.id.ownNameText));
        assertEquals(user.phone, ReportsTest.text(receipt, R.id.ownPhoneText));
        // The party name is the party's name field alone, without the family field.
        assertEquals("Reza", ReportsTest.text(receipt, R.id.partyNameText));
        assertEquals("09351112233", ReportsTest.text(receipt, R.id.partyPhoneText));
    }

    @Test
    public void starSharesTheReceiptImage() throws Exception {
        user.orders.add(ReportsTest.order("deposit", 3000, "SUCCESS", 1700000000000L));
        DashboardActivity dashboard = Device.dashboard(server, user);
        ReportsTest.openTab(dashboard, R.string.incoming_transactions);
        DepositHistoryFragment page = Device.shown(dashboard, DepositHistoryFragment.class);
        Device.click(ReportsTest.row(page.historyList, "3000 IRR"));
        TransactionDetailsFragment receipt = Device.shown(dashboard, TransactionDetailsFragment.class);

        // The star starts the share; storage permission is answered before the chooser is read.
        Device.click(receipt, R.id.starButton);
        ReportsTest.grantStorage(dashboard);
        Bitmap shared = ReportsTest.sharedImage(dashboard);
        View header = receipt.requireView().findViewById(R.id.headerLayout);
        // The shared image must match the receipt header's size.
        assertEquals(header.getWidth(), shared.getWidth());
        assertEquals(header.getHeight(), shared.getHeight());
    }
}
