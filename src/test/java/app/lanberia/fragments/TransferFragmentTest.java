package app.lanberia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import app.lanberia.R;
import app.lanberia.activities.CountryListActivity;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.host.Device;
import app.lanberia.model.Transfer2;
import app.lanberia.server.StandInServer;
import app.lanberia.utils.CountryRepository;

/** Transfer MHR to a phone number, from the home screen's transfer entry. */
@RunWith(RobolectricTestRunner.class)
public class TransferFragmentTest {

    StandInServer server;
    StandInServer.User sender;
    StandInServer.User receiver;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        // Each test takes the server from StandInServer.get and resets it, so users and balances
        // from earlier tests do not leak in.
        server.reset();
        sender = server.addUser("989121111111", "password1");
        // A balance of 100 makes the 25 transfer leave exactly 75, which the test checks later.
        sender.balance = 100;
        receiver = server.addUser("989122222222", "password2");
        // The lookup only finds a verified receiver, and it shows the profile's name and family
        // joined by one space in tv_username.
        receiver.verified = true;
        receiver.profile.put("name", "Sara");
        receiver.profile.put("family", "Karimi");
    }

    @Test
    public void transferToPhoneMovesBalanceAndOpensReceipt() throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, sender);
        // The phone is left empty so the number can only arrive through the contact pick.
        TransferFragment transfer = openTransfer(dashboard, "", "25");

        // The number comes from a picked contact; its dial code picks the country.
        Contacts.number = "+98 912 222 2222";
        // Registering Contacts under the contacts authority routes the fragment's query for the
        // picked Data URI to it; the provider reads number when queried, not when built.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        pickContact(dashboard, transfer);
        // "+98 912 222 2222" loses its spaces and its +98 dial code, which leaves the ten national
        // digits.
        assertEquals("9122222222", text(transfer, R.id.phoneNumberEditText));

        Device.click(transfer, R.id.btn_submit);
        // The recipient lookup is asynchronous, so the test polls until the amount step shows,
        // within the 20000 limit passed to runUntil.
        Device.runUntil(() -> transfer.transferLayout.isShown(), 20000);
        assertEquals("Sara Karimi", text(transfer, R.id.tv_username));

        // Back returns to the phone step, whose verify finds the same user again.
        dashboard.onBackPressed();
        // Back steps from the amount step to the phone step inside the same fragment instead of
        // closing it.
        assertTrue(transfer.phoneStepLayout.isShown());
        Device.click(transfer, R.id.btn_submit);
        Device.runUntil(() -> transfer.transferLayout.isShown(), 20000);

        Device.type(transfer, R.id.input_password, "password1");
        Device.click(transfer, R.id.btn_submit);
        TransactionDetailsFragment receipt = Device.shown(dashboard, TransactionDetailsFragment.class);
        Transfer2 shown = receipt.requireArguments().getParcelable("DATA");
        // The receipt's Transfer2 id must equal the id of the first transfer the server recorded
        // for the sender.
        assertEquals(sender.transfers.get(0).get("id").getAsString(), shown.getId());
        // 100 − 25 = 75, compared with a delta of 0, so it must match exactly.
        assertEquals(75, sender.balance, 0);
        assertEquals(25, receiver.balance, 0);
        // The sender's record names the receiver's wallet address as the other party.
        assertEquals(receiver.walletAddress,
                sender.transfers.get(0).getAsJsonObject("party").get("_address").getAsString());
        // The receiver's copy of the transfer is flagged as not sent, that is, incoming.
        assertFalse(receiver.transfers.get(0).get("sent").getAsBoolean());

        // With the app in Persian, the same pick sets the country too, and the recipient is found.
        sender.locale = "fa";
        DashboardActivity persian = Device.dashboard(server, sender);
        TransferFragment again = openTransfer(persian, "", "25");
        pickContact(persian, again);
        // In Persian the same ten digits appear as Persian digits.
        assertEquals("۹۱۲۲۲۲۲۲۲۲", text(again, R.id.phoneNumberEditText));
        Device.click(again, R.id.btn_submit);
        Device.runUntil(() -> again.transferLayout.isShown(), 20000);
        assertEquals("Sara Karimi", text(again, R.id.tv_username));
    }

    @Test
    public void ownNumberIsRefused() throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, sender);
        // The sender's own number in local form, with a leading 0 in place of the 98 prefix it was
        // registered with.
        TransferFragment transfer = openTransfer(dashboard, "09121111111", "25");

        Device.click(transfer, R.id.btn_submit);
        TextInputLayout phone = transfer.requireView().findViewById(R.id.inputLayout);
        assertEquals(dashboard.getString(R.string.can_not_transfer_to_owner), String.valueOf(phone.getError()));
        // The submit button is still showing, so no recipient lookup was started.
        assertTrue(transfer.actionButton.isShown()); // no lookup started
    }

    /** Home -> transfer options -> transfer to a phone, with Iran picked and the fields typed. */
    private static TransferFragment openTransfer(DashboardActivity dashboard, String phone, String amount) {
        Device.click(Device.shown(dashboard, MainFragment.class), R.id.main_transfer_button);
        Device.click(Device.shown(dashboard, OptionsFragment.class), R.id.top_up);
        TransferFragment transfer = Device.shown(dashboard, TransferFragment.class);

        // Tapping the country container starts CountryListActivity for a result, which the test
        // answers itself.
        Device.click(transfer, R.id.container);
        IntentForResult pick = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(CountryListActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The answer carries the country found for dial code +98, so the phone field is read
        // against that country.
        shadowOf(dashboard).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("extra_country",
                new CountryRepository().findCountryByDialCode(RuntimeEnvironment.getApplication(), "+98")));

        // Typing an empty string leaves the phone field blank for callers that pick a contact.
        Device.type(transfer, R.id.phoneNumberEditText, phone);
        Device.type(transfer, R.id.input_transfer_amount, amount);
        return transfer;
    }

    /** Taps the phone field's contact icon and answers with the one contact. */
    private static void pickContact(DashboardActivity dashboard, TransferFragment transfer) {
        Device.click(transfer.requireView().findViewById(R.id.contact));
        IntentForResult pick = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The answered URI points at Data row 1; the provider ignores which row is asked for.
        shadowOf(dashboard).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "1")));
    }

    /** The device's contacts: a picked contact has one number. */
    public static class Contacts extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance and the test has no handle to
         * it.
         */
        static String number;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor.addRow needs exactly one value per column, so this cursor only serves
            // projections that name a single column, with number in it.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{number});
            return cursor;
        }

        /**
         * These members report no type and change nothing, returning null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static String text(TransferFragment fragment, int id) {
        // The view behind id is cast to TextView, so a non-text id throws ClassCastException.
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }
}
