/*
 * Robolectric tests, with native graphics, for the bank accounts in the profile: the list, the add
 * form for each account type, the read-only view, deletion, and the receipt upload for a SWIFT
 * account. Accounts are seeded as JSON objects in user.accounts before openAccounts builds the
 * dashboard. openAccounts then walks from MainFragment's profile state through the third tab of
 * TabsFragment to BankAccountFragment. Outcomes are checked on screen, in the server's user record
 * and in UserRepository. Popup menus are answered by calling the latest menu's listener directly,
 * and the country, photo, crop and settle helpers come from ProfileTest.
 */
package app.lanberia.fragments;

import static app.lanberia.fragments.ProfileTest.crop;
import static app.lanberia.fragments.ProfileTest.nextForResult;
import static app.lanberia.fragments.ProfileTest.pickCountry;
import static app.lanberia.fragments.ProfileTest.settle;
import static app.lanberia.fragments.ProfileTest.writePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.activities.DialogActivity;
import app.lanberia.host.Device;
import app.lanberia.server.StandInServer;
import app.lanberia.utils.UserRepository;

/** The bank accounts in the profile, adding, viewing and deleting one, and its receipt. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BankAccountTest {

    /**
     * Shared server instance, reset in setUp.
     */
    StandInServer server;
    StandInServer.User user;
    /**
     * Set by openAccounts. reopen and the receipt steps use it, so they must run after
     * openAccounts.
     */
    DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        server.reset();
        user = server.addUser("09121234567", "password1");
        user.profile.put("name", "Sara");
        user.profile.put("family", "Karimi");
    }

    @Test
    public void accountsFromTokenAndTheNewAccountMenu() throws Exception {
        // Rows appear in insertion order: position 0 is Salary and position 1 is Euro account.
        user.accounts.add(account("IBAN", "Salary"));
        user.accounts.add(account("SWIFT", "Euro account"));
        BankAccountFragment accounts = openAccounts();
        assertEquals("Salary", text(row(accounts, 0), R.id.nameText));
        assertEquals("Euro account", text(row(accounts, 1), R.id.nameText));

        // The fab opens a popup of account types. Choosing the card type shows the card form and
        // hides the IBAN form.
        Device.click(accounts, R.id.fab);
        pick(R.id.account_card);
        AddAccountFragment form = Device.shown(dashboard, AddAccountFragment.class);
        assertTrue(form.requireView().findViewById(R.id.layout_card_form).isShown());
        assertFalse(form.requireView().findViewById(R.id.layout_iban_form).isShown());
    }

    @Test
    public void addIbanAccountShowsSuccessAndGoesBack() throws Exception {
        AddAccountFragment form = openNewAccount(R.id.account_iban);
        // The holder name is prefilled from the profile's name and family.
        assertEquals("Sara Karimi", text(form.requireView(), R.id.edit_name));
        Device.type(form, R.id.edit_title, "Salary");
        // The IBAN is typed as 24 digits without a prefix. The server record then holds "IR" plus
        // those digits, with status PENDING.
        Device.type(form, R.id.edit_iban, "120170000000123456789012");
        Device.click(form, R.id.button_submit_account);

        // A successful add starts DialogActivity for a result, and a POSITIVE answer then leaves
        // the form.
        IntentForResult done = nextForResult(dashboard);
        assertEquals(DialogActivity.class.getName(), done.intent.getComponent().getClassName());
        JsonObject added = user.accounts.get(0);
        assertEquals("IR120170000000123456789012", added.get("iban").getAsString());
        assertEquals("PENDING", added.get("status").getAsString());
        shadowOf(dashboard).receiveResult(done.intent, Activity.RESULT_OK, new Intent().putExtra("result", "POSITIVE"));
        Device.runUntil(() -> !(dashboard.getCurrentFragment() instanceof AddAccountFragment), 5000);
        // The local repository also holds the new account, not only the server.
        assertEquals(1, new UserRepository().getAccounts().size());
    }

    @Test
    public void addForeignBankAccountContinuesToReceipt() throws Exception {
        // The foreign bank type is stored as SWIFT, and picking Germany stores the country as
        // "DE".
        AddAccountFragment form = openNewAccount(R.id.account_bank);
        Device.type(form, R.id.edit_title, "Euro account");
        Device.type(form, R.id.edit_name, "Sara Karimi");
        Device.click(form, R.id.edit_country);
        pickCountry(dashboard, "Germany");
        Device.type(form, R.id.edit_number, "5320440");
        Device.type(form, R.id.edit_bank, "Deutsche Bank");
        Device.type(form, R.id.edit_address, "Berlin");
        Device.type(form, R.id.edit_swift, "DEUTDEFF");
        Device.type(form, R.id.edit_beneficiary, "Sara Karimi");
        Device.click(form, R.id.button_submit_account);

        // Submitting opens DepositReceiptFragment for the new account, passing the server's _id as
        // the "id" argument.
        DepositReceiptFragment receipt = Device.shown(dashboard, DepositReceiptFragment.class);
        JsonObject added = user.accounts.get(0);
        assertEquals("SWIFT", added.get("type").getAsString());
        assertEquals("DE", added.get("country").getAsString());
        assertEquals(added.get("_id").getAsString(), receipt.requireArguments().getString("id"));
    }

    @Test
    public void accountFormsCheckTheirFields() throws Exception {
        AddAccountFragment form = openNewAccount(R.id.account_iban);
        // An empty submit is flagged on the title field first.
        Device.click(form, R.id.button_submit_account);
        assertEquals(form.getString(R.string.error_title), error(form, R.id.inputLayout_title));
        Device.type(form, R.id.edit_title, "Salary");
        // This IBAN has 17 digits and is rejected with error_iban, while the 24-digit one above is
        // accepted.
        Device.type(form, R.id.edit_iban, "12017000000012345");
        Device.click(form, R.id.button_submit_account);
        assertEquals(form.getString(R.string.error_iban), error(form, R.id.inputLayout_iban));

        // Each form type is checked on a fresh form reached through back and the fab.
        form = reopen(R.id.account_card);
        Device.type(form, R.id.edit_title, "Card");
        // This card number has 15 digits and is rejected with error_card. The seeded card number
        // has 16.
        Device.type(form, R.id.edit_card, "603799123456789");
        Device.click(form, R.id.button_submit_account);
        assertEquals(form.getString(R.string.error_card), error(form, R.id.inputLayout_card));

        form = reopen(R.id.account_bank);
        Device.type(form, R.id.edit_title, "Euro account");
        Device.type(form, R.id.edit_name, "Sara Karimi");
        // Submitting before a country is picked flags the country field.
        Device.click(form, R.id.button_submit_account);
        assertEquals(form.getString(R.string.error_select_country), error(form, R.id.inputLayout_country));
        Device.click(form, R.id.edit_country);
        pickCountry(dashboard, "Germany");
        Device.type(form, R.id.edit_number, "5320440");
        Device.type(form, R.id.edit_bank, "Deutsche Bank");
        Device.type(form, R.id.edit_address, "Berlin");
        // "DEUT" is 4 characters and gets error_swift_format, while "DEUTDEFF" is accepted in the
        // foreign-account test.
        Device.type(form, R.id.edit_swift, "DEUT");
        Device.click(form, R.id.button_submit_account);
        assertEquals(form.getString(R.string.error_swift_format), error(form, R.id.inputLayout_swift));
        // Pending work is run first, so an empty account list shows that no form posted an
        // account.
        settle();
        assertTrue(user.accounts.isEmpty());
    }

    @Test
    public void viewAccountReadOnly() throws Exception {
        user.accounts.add(account("IBAN", "Salary"));
        BankAccountFragment accounts = openAccounts();

        // Tapping a row reopens AddAccountFragment in view mode: the title changes to
        // title_edit_account, the fields are disabled and submit is hidden. The IBAN is shown
        // without the "IR" stored on the server.
        Device.click(row(accounts, 0).findViewById(R.id.cardView));
        AddAccountFragment form = Device.shown(dashboard, AddAccountFragment.class);
        assertEquals(form.getString(R.string.title_edit_account), text(form.requireView(), R.id.toolbar_title));
        assertEquals("120170000000123456789012", text(form.requireView(), R.id.edit_iban));
        assertFalse(form.requireView().findViewById(R.id.edit_iban).isEnabled());
        assertFalse(form.requireView().findViewById(R.id.edit_title).isEnabled());
        assertFalse(form.requireView().findViewById(R.id.button_submit_account).isShown());
    }

    @Test
    public void deleteAccountAfterConfirming() throws Exception {
        user.accounts.add(account("IBAN", "Salary"));
        user.accounts.add(account("SHETAB", "Card"));
        BankAccountFragment accounts = openAccounts();

        // Row 1 is the Card account. The negative button cancels, so both accounts remain.
        Device.click(row(accounts, 1).findViewById(R.id.deleteButton));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Device.click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        settle();
        assertEquals(2, user.accounts.size());

        Device.click(row(accounts, 1).findViewById(R.id.deleteButton));
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Device.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Waits until the list shrinks to one row. Salary must remain on the server and one
        // account in the repository.
        Device.runUntil(() -> list(accounts).getAdapter().getItemCount() == 1, 20000);
        assertEquals(1, user.accounts.size());
        assertEquals("Salary", user.accounts.get(0).get("title").getAsString());
        assertEquals(1, new UserRepository().getAccounts().size());
    }

    @Test
    public void receiptFromCameraIsAttached() throws Exception {
        // A SWIFT account from account() is PENDING with hasAttachment false, so the receipt
        // upload can flip that flag.
        JsonObject swift = account("SWIFT", "Euro account");
        user.accounts.add(swift);
        BankAccountFragment accounts = openAccounts();
        Device.click(row(accounts, 0).findViewById(R.id.actionButton));
        DepositReceiptFragment receipt = Device.shown(dashboard, DepositReceiptFragment.class);

        // Sending with no image attached only shows the upload_receipt_error snackbar.
        Device.click(receipt, R.id.sendButton);
        assertEquals(receipt.getString(R.string.upload_receipt_error), Device.snackbar(dashboard));

        // The camera permission and a resolver for ACTION_IMAGE_CAPTURE let the capture intent
        // find a handler.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(dashboard.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Device.click(receipt, R.id.imageView);
        // The pay_card_card item in the image popup leads to the capture request awaited next.
        pick(R.id.pay_card_card);
        IntentForResult capture = nextForResult(dashboard);
        // The photo is written to the EXTRA_OUTPUT location, so the result is delivered with null
        // data.
        writePhoto(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), Color.BLUE);
        shadowOf(dashboard).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop(dashboard, 0, false);
        Device.click(receipt, R.id.sendButton);

        IntentForResult done = nextForResult(dashboard);
        assertEquals(DialogActivity.class.getName(), done.intent.getComponent().getClassName());
        // After the upload, the server marks the account hasAttachment and stores the document
        // under the account's _id.
        assertTrue(swift.get("hasAttachment").getAsBoolean());
        assertTrue(user.documents.containsKey(swift.get("_id").getAsString()));
        shadowOf(dashboard).receiveResult(done.intent, Activity.RESULT_OK, new Intent().putExtra("result", "POSITIVE"));
        Device.runUntil(() -> !(dashboard.getCurrentFragment() instanceof DepositReceiptFragment), 5000);
    }

    /**
     * Builds a server-style account whose _id is the title with spaces turned to hyphens, so "Euro
     * account" becomes "Euro-account". IBAN and SHETAB accounts stay VERIFIED. Any other type has
     * its status replaced by PENDING and gets hasAttachment false, country DE and a swift code.
     */
    private JsonObject account(String type, String title) {
        JsonObject account = new JsonObject();
        account.addProperty("_id", title.replace(' ', '-'));
        account.addProperty("type", type);
        account.addProperty("title", title);
        account.addProperty("name", "Sara Karimi");
        account.addProperty("status", "VERIFIED");
        if (type.equals("IBAN")) {
            account.addProperty("iban", "IR120170000000123456789012");
        } else if (type.equals("SHETAB")) {
            account.addProperty("card", "6037991234567890");
        } else {
            account.addProperty("status", "PENDING");
            account.addProperty("hasAttachment", false);
            account.addProperty("country", "DE");
            account.addProperty("swift", "DEUTDEFF");
        }
        return account;
    }

    private BankAccountFragment openAccounts() throws Exception {
        dashboard = Device.dashboard(server, user);
        // Drops the activities started while the dashboard came up, so later queue checks see only
        // those the test causes.
        shadowOf(dashboard).clearNextStartedActivities();
        Device.click(Device.shown(dashboard, MainFragment.class), R.id.main_profile_state);
        TabLayout tabs = Device.shown(dashboard, TabsFragment.class).requireView().findViewById(R.id.tabs);
        // Index 2 is the third tab, the one that shows BankAccountFragment.
        Device.click(tabs.getTabAt(2).view);
        return Device.shown(dashboard, BankAccountFragment.class);
    }

    private AddAccountFragment openNewAccount(int type) throws Exception {
        Device.click(openAccounts(), R.id.fab);
        pick(type);
        return Device.shown(dashboard, AddAccountFragment.class);
    }

    /** Goes back to the accounts and opens the form for another type. */
    private AddAccountFragment reopen(int type) {
        // Leaves the current form and waits until it is gone before using the accounts screen's
        // fab.
        dashboard.onBackPressed();
        Device.runUntil(() -> !(dashboard.getCurrentFragment() instanceof AddAccountFragment), 5000);
        Device.click(Device.shown(dashboard, BankAccountFragment.class), R.id.fab);
        pick(type);
        return Device.shown(dashboard, AddAccountFragment.class);
    }

    private static RecyclerView list(BankAccountFragment accounts) {
        return accounts.requireView().findViewById(R.id.contacts_view);
    }

    private static View row(BankAccountFragment accounts, int position) {
        RecyclerView list = list(accounts);
        // The row has no view holder until the RecyclerView has bound it, so the test polls before
        // reading it.
        Device.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pick(int id) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the latest popup's listener directly with the chosen item instead of clicking a
        // shown menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        // Runs the work the selection posted, so the next screen can be found.
        Device.idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String error(Fragment fragment, int id) {
        CharSequence error = ((TextInputLayout) fragment.requireView().findViewById(id)).getError();
        // Returns null when the field shows no error.
        return error == null ? null : error.toString();
    }
}
