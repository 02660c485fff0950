/*
 * Exercises the deposit flows end to end under Robolectric against a reset StandInServer holding
 * one verified user. depositTypes opens the method chooser from the dashboard, and each test picks
 * card deposit (DepositFragment) or SWIFT deposit (DepositFragment2). Tests type amounts, wait for
 * the live quote text, submit, and then check the started intents, the screens that follow and the
 * orders stored on the server user. Some tests change server state mid-flow (rates, limits,
 * reachability) to drive the error and retry paths. The large SWIFT test also drives the gallery
 * picker and crop activity through the activity-result shadows.
 */
package app.lanberia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.activities.DialogActivity;
import app.lanberia.host.Device;
import app.lanberia.model.Transaction2;
import app.lanberia.server.StandInServer;
import app.lanberia.view.custom.CustomUploadImage;

/** Choosing a deposit method, card and SWIFT deposits, their documents and live quotes. */
@RunWith(RobolectricTestRunner.class)
public class DepositTest {

    StandInServer server;
    StandInServer.User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        server.reset();
        user = server.addUser("09121234567", "password1");
        // No balance is set, because deposits add funds rather than spend them.
        user.verified = true;
    }

    @Test
    public void eachDepositMethodOpensItsScreen() throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, user);
        OrderTypeFragment types = depositTypes(dashboard);
        // secondItem opens card deposit, thirdItem opens SWIFT deposit and firstItem opens a
        // placeholder.
        Device.click(types, R.id.secondItem);
        Device.shown(dashboard, DepositFragment.class);
        dashboard.onBackPressed();
        Device.click(Device.shown(dashboard, OrderTypeFragment.class), R.id.thirdItem);
        Device.shown(dashboard, DepositFragment2.class);
        dashboard.onBackPressed();
        Device.click(Device.shown(dashboard, OrderTypeFragment.class), R.id.firstItem);
        Device.shown(dashboard, PlaceholderFragment.class);
    }

    @Test
    public void cardDepositOpensGateway() throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, user);
        Device.click(depositTypes(dashboard), R.id.secondItem);
        DepositFragment deposit = Device.shown(dashboard, DepositFragment.class);
        Device.type(deposit, R.id.deposit_amount, "4200000");
        TextView hint = deposit.requireView().findViewById(R.id.amount_hint);
        Device.runUntil(() -> hint.isShown() && hint.getText().length() > 0, 20000);
        // The quote implies a rate of 4200000 / 2 = 2,100,000 IRR for one MHR.
        assertEquals("4200000 IRR = 2 MHR", hint.getText().toString());

        Device.click(deposit, R.id.submit_button);
        Device.runUntil(() -> shadowOf(dashboard).peekNextStartedActivity() != null, 20000);
        Intent browser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        JsonObject order = user.orders.get(0);
        // The gateway opens as an ACTION_VIEW URL that ends with the new order's id, so the order
        // must exist before the browser starts.
        assertTrue(browser.getDataString().endsWith("/gateway/" + order.get("_id").getAsString()));
        assertEquals(4200000, order.get("amount").getAsDouble(), 0);
        assertEquals("IPG", order.get("by").getAsString());
    }

    @Test
    public void cardDepositChecksAmountAgainstLimits() throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, user);
        Device.click(depositTypes(dashboard), R.id.secondItem);
        DepositFragment deposit = Device.shown(dashboard, DepositFragment.class);
        TextInputLayout amount = deposit.requireView().findViewById(R.id.amount_view);
        // An empty amount is rejected before any limit check.
        Device.click(deposit, R.id.submit_button);
        assertEquals("Enter the amount", amount.getError().toString());
        Device.type(deposit, R.id.deposit_amount, "5000");
        Device.click(deposit, R.id.submit_button);
        assertEquals("The amount must be at least 100000.", amount.getError().toString());
        Device.type(deposit, R.id.deposit_amount, "600000000");
        Device.click(deposit, R.id.submit_button);
        assertEquals("The amount must be at most 500000000.", amount.getError().toString());
        // In MHR the rial limits are divided by the IRR deposit rate (2100000).
        ((Spinner) deposit.requireView().findViewById(R.id.deposit_currency)).setSelection(1);
        Device.type(deposit, R.id.deposit_amount, "0.04");
        Device.click(deposit, R.id.submit_button);
        // 100000 / 2100000 is about 0.047619048, shown to eight places as 0.04761905, so 0.04 is
        // too small.
        assertEquals("The amount must be at least 0.04761905.", amount.getError().toString());
        assertTrue(user.orders.isEmpty());
    }

    @Test
    public void cardDepositWaitsForAGoodQuote() throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, user);
        Device.click(depositTypes(dashboard), R.id.secondItem);
        DepositFragment deposit = Device.shown(dashboard, DepositFragment.class);
        // The IRR rate is removed after the screen opened, so the quote for the typed amount
        // cannot be made.
        server.rates.remove("IRR");
        Device.type(deposit, R.id.deposit_amount, "4200000");
        assertEquals("Some required information is missing", Device.snackbar(dashboard));
        Device.click(deposit, R.id.submit_button);
        // The submit button stays on screen, and no order is created without a quote.
        assertTrue(deposit.requireView().findViewById(R.id.submit_button).isShown());
        assertTrue(user.orders.isEmpty());
    }

    @Test
    public void cardDepositRefusedByServerShowsItsLimit() throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, user);
        Device.click(depositTypes(dashboard), R.id.secondItem);
        DepositFragment deposit = Device.shown(dashboard, DepositFragment.class);
        // The server minimum is raised above the app's own 100000 check, so 4200000 passes locally
        // and is refused by the server, which reports its limit in the snackbar.
        server.limits.put("minDepositRial", 5000000.0);
        Device.type(deposit, R.id.deposit_amount, "4200000");
        TextView hint = deposit.requireView().findViewById(R.id.amount_hint);
        Device.runUntil(() -> hint.isShown(), 20000);
        Device.click(deposit, R.id.submit_button);
        assertEquals("The amount must be at least 5000000.", Device.snackbar(dashboard));
        assertTrue(user.orders.isEmpty());
        assertTrue(deposit.requireView().findViewById(R.id.submit_button).isShown());
    }

    @Test
    public void liveQuoteFollowsTheAmountAndIsWhatIsPaid() throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, user);
        Device.click(depositTypes(dashboard), R.id.secondItem);
        DepositFragment deposit = Device.shown(dashboard, DepositFragment.class);
        ((Spinner) deposit.requireView().findViewById(R.id.deposit_currency)).setSelection(1);
        Device.type(deposit, R.id.deposit_amount, "1");
        // Two amounts are typed in a row, so two quote requests can be in flight at once.
        Device.type(deposit, R.id.deposit_amount, "2");
        // The last amount's quote is the one that stays.
        TextView hint = deposit.requireView().findViewById(R.id.amount_hint);
        Device.runUntil(() -> hint.getText().toString().equals("4200000 IRR = 2 MHR"), 20000);

        Device.click(deposit, R.id.submit_button);
        Device.runUntil(() -> !user.orders.isEmpty(), 20000);
        // Although 2 MHR was typed, the order stores the IRR figure 2 x 2,100,000 with MHR as its
        // unit.
        assertEquals(4200000, user.orders.get(0).get("amount").getAsDouble(), 0);
        assertEquals("MHR", user.orders.get(0).get("unit").getAsString());
    }

    @Test
    public void swiftDepositBelowThresholdShowsReceipt() throws Exception {
        JsonObject account = user.addVerifiedAccount("SWIFT", "USD", "SWIFT account");
        DashboardActivity dashboard = Device.dashboard(server, user);
        Device.click(depositTypes(dashboard), R.id.thirdItem);
        DepositFragment2 deposit = Device.shown(dashboard, DepositFragment2.class);
        // 108 USD for 10 MHR is a rate of 10.8 USD for one MHR.
        Device.type(deposit, R.id.amountInput, "108");
        TextView rate = deposit.requireView().findViewById(R.id.rateText);
        Device.runUntil(() -> rate.isShown() && rate.getText().length() > 0, 20000);
        assertEquals("108 USD = 10 MHR", rate.getText().toString());

        Device.click(deposit, R.id.submitButton);
        // An amount this small goes straight to the receipt, without the document upload step.
        TransactionDetailsFragment receipt = Device.shown(dashboard, TransactionDetailsFragment.class);
        JsonObject order = user.orders.get(0);
        assertEquals(order.get("_id").getAsString(), ((Transaction2) receipt.requireArguments().getParcelable("DATA")).get_id());
        assertEquals("SWIFT", order.get("by").getAsString());
        assertEquals("USD", order.get("unit").getAsString());
        assertEquals(account.get("_id"), order.getAsJsonObject("account").get("_id"));
        // The lanberia field holds the quoted MHR amount.
        assertEquals(10, order.get("lanberia").getAsDouble(), 1e-9);
    }

    @Test
    public void largeSwiftDepositUploadsDocumentsRetryingAFailedOne() throws Exception {
        user.addVerifiedAccount("SWIFT", "USD", "SWIFT account");
        DashboardActivity dashboard = Device.dashboard(server, user);
        Device.click(depositTypes(dashboard), R.id.thirdItem);
        DepositFragment2 deposit = Device.shown(dashboard, DepositFragment2.class);
        Device.type(deposit, R.id.amountInput, "6000");
        TextView rate = deposit.requireView().findViewById(R.id.rateText);
        Device.runUntil(() -> rate.isShown(), 20000);
        // At 6000 USD the flow goes to document upload instead of the receipt.
        Device.click(deposit, R.id.submitButton);
        DocumentUploadFragment upload = Device.shown(dashboard, DocumentUploadFragment.class);
        JsonObject order = user.orders.get(0);

        // The user picks an image from the gallery and crops it, while the network is down.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CustomUploadImage invoice = upload.requireView().findViewById(R.id.id_upload_invoice);
        Device.click(invoice.findViewById(R.id.addButton));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calling the popup's listener directly selects the gallery item without drawing the menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.item_from_gallery));
        Intent picker = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // The server goes down before the picked image is returned, so the upload that follows the
        // crop fails.
        server.unreachable = true;
        shadowOf(dashboard).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image())));
        Intent cropRequest = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        // The crop request is run in a real CropImageActivity, and its result is then passed back
        // to the dashboard.
        Activity crop = Device.start(CropImageActivity.class, cropRequest);
        Device.click(button(crop.getWindow().getDecorView(), crop.getString(R.string.message_pick_document)));
        shadowOf(dashboard).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // The upload fails; with the network back, a tap on the image's button sends it again.
        RecyclerView images = invoice.findViewById(R.id.recyclerview);
        // The test treats a visible fab with no animation running as the failed upload waiting for
        // a retry.
        Device.runUntil(() -> images.getChildCount() == 1 && images.getChildAt(0).findViewById(R.id.fab).isShown()
                && images.getChildAt(0).findViewById(R.id.fab).getAnimation() == null, 20000);
        server.unreachable = false;
        Device.click(images.getChildAt(0).findViewById(R.id.fab));
        // The fab hides once the retried upload succeeds.
        Device.runUntil(() -> images.getChildAt(0).findViewById(R.id.fab).getVisibility() != View.VISIBLE, 20000);
        // The server records the file under attachments.invoice with its content type and size.
        JsonObject file = order.getAsJsonObject("attachments").getAsJsonArray("invoice").get(0).getAsJsonObject();
        assertTrue(file.get("contentType").getAsString().startsWith("image/"));
        assertTrue(file.get("size").getAsInt() > 0);

        // Complete with the other documents missing: the user confirms, and the receipt opens.
        Device.click(upload, R.id.id_submit_button);
        IntentForResult confirm = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(DialogActivity.class.getName(), confirm.intent.getComponent().getClassName());
        // A POSITIVE result confirms, and the receipt for the same order opens.
        shadowOf(dashboard).receiveResult(confirm.intent, Activity.RESULT_OK, new Intent().putExtra("result", "POSITIVE"));
        TransactionDetailsFragment receipt = Device.shown(dashboard, TransactionDetailsFragment.class);
        assertEquals(order.get("_id").getAsString(), ((Transaction2) receipt.requireArguments().getParcelable("DATA")).get_id());
    }

    /** A photo in the device's storage, as the gallery would hand it over. */
    private static File image() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // An 800 x 600 solid blue bitmap written as a JPEG at quality 90 gives the cropper a real,
        // non-empty file.
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Depth-first search of the view tree for the first Button whose text equals text, returning
     * null if none is found.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static OrderTypeFragment depositTypes(DashboardActivity dashboard) {
        // The dashboard's deposit button opens the chooser of deposit methods.
        Device.click(dashboard.findViewById(R.id.main_deposit_button));
        return Device.shown(dashboard, OrderTypeFragment.class);
    }
}
