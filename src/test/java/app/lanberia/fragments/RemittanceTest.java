package app.lanberia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.activities.ViewImageActivity;
import app.lanberia.host.Device;
import app.lanberia.model.Account2;
import app.lanberia.server.StandInServer;

/** Remittance rates, request, history, details, pay, cancel and documents. */
@RunWith(RobolectricTestRunner.class)
public class RemittanceTest {

    StandInServer server;
    StandInServer.User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        server.reset();
        user = server.addUser("09121234567", "password1");
        user.verified = true;
    }

    @Test
    public void ratesListAndOpenRequestAndHistory() throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, user);
        RemittanceFragment screen = remittanceScreen(dashboard);
        RecyclerView list = screen.requireView().findViewById(R.id.rateList);
        // Rates arrive from the server, so the test polls until both rows are laid out; the first
        // row is the dollar.
        Device.runUntil(() -> list.isShown() && list.getChildCount() == 2, 10000);
        // A dollar costs IRR deposit / USD withdraw Rial and pays IRR withdraw / USD deposit.
        View dollar = list.getChildAt(0);
        assertEquals("United States", text(dollar, R.id.dateTitleText));
        assertEquals("185185 Rial", text(dollar, R.id.dateSubtitleText));
        assertEquals("214286 Rial", text(dollar, R.id.dateValueText));

        // Submit opens the request form, back returns to the rates, and the history button then
        // opens the history.
        Device.click(screen, R.id.submitButton);
        Device.shown(dashboard, RequestRemittanceFragment.class);
        dashboard.onBackPressed();
        Device.click(Device.shown(dashboard, RemittanceFragment.class), R.id.historyButtonLayout);
        Device.shown(dashboard, RemittanceHistoryFragment.class);
    }

    @Test
    public void requestRemittanceFromDollarToRial() throws Exception {
        JsonObject dollar = user.addVerifiedAccount("SWIFT", "USD", "Chase");
        JsonObject rial = user.addVerifiedAccount("IBAN", "IRR", "Melli");
        DashboardActivity dashboard = Device.dashboard(server, user);
        Device.click(remittanceScreen(dashboard), R.id.submitButton);
        RequestRemittanceFragment request = Device.shown(dashboard, RequestRemittanceFragment.class);

        // As the asserts below show, option one puts the dollar account as source and the rial
        // account as destination, with each spinner picking the user's single account of that
        // kind.
        Device.click(request, R.id.remittance_one);
        assertEquals("Chase", ((Account2) request.sourceSpinner.getSelectedItem()).getTitle());
        assertEquals("Melli", ((Account2) request.destinationSpinner.getSelectedItem()).getTitle());
        Device.type(request, R.id.amount_field, "2500000");
        Device.click(request, R.id.submit_button);
        // The order is sent in the background; a shown dialog marks that the server has answered.
        Device.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);

        JsonObject order = user.serviceOrders.get(0);
        assertEquals("remittance", order.get("service").getAsString());
        // JsonElement equality compares values, so the order must carry the very ids of the seeded
        // accounts.
        assertEquals(dollar.get("_id"), order.getAsJsonObject("srcAccount").get("_id"));
        assertEquals(rial.get("_id"), order.getAsJsonObject("dstAccount").get("_id"));
        // dstAmount holds the typed 2500000 unchanged.
        assertEquals(2500000, order.get("dstAmount").getAsDouble(), 0);
        // The dialog's button leads back to the rates screen.
        Device.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button));
        Device.shown(dashboard, RemittanceFragment.class);
    }

    @Test
    public void requestNeedsAccountsAndAmount() throws Exception {
        user.addVerifiedAccount("IBAN", "IRR", "Melli");
        DashboardActivity dashboard = Device.dashboard(server, user);
        Device.click(remittanceScreen(dashboard), R.id.submitButton);
        RequestRemittanceFragment request = Device.shown(dashboard, RequestRemittanceFragment.class);
        // The screen opens on Rial to dollar, and the user has no dollar account to receive in.
        Device.click(request, R.id.get_account_button);
        // Without a dollar account, the add button opens the account form for type SWIFT.
        assertEquals("SWIFT", Device.shown(dashboard, AddAccountFragment.class).getArguments().getString("type"));
        dashboard.onBackPressed();
        // Looked up again after going back, rather than reusing the earlier reference.
        request = Device.shown(dashboard, RequestRemittanceFragment.class);

        // Each option is tried in turn with only a rial account. Option one lacks its source,
        // option two lacks its destination, and option three has both, so it stops at the missing
        // amount.
        Device.click(request, R.id.remittance_one);
        Device.click(request, R.id.submit_button);
        assertEquals("Choose a source account", Device.snackbar(dashboard));
        Device.click(request, R.id.remittance_two);
        Device.click(request, R.id.submit_button);
        assertEquals("Choose a destination account", Device.snackbar(dashboard));
        Device.click(request, R.id.remittance_three);
        Device.click(request, R.id.submit_button);
        // String.valueOf turns a null error into "null", so a missing error fails with a readable
        // message.
        assertEquals("Enter the amount", String.valueOf(request.amountLayout.getError()));
        // An amount that is no number is refused on submit, as an empty one is.
        Device.type(request, R.id.amount_field, ".");
        Device.click(request, R.id.submit_button);
        // None of the refused submits may have reached the server.
        assertEquals(0, user.serviceOrders.size());
        // Back on an option without a source account, its add button shows again.
        Device.click(request, R.id.remittance_one);
        assertEquals(View.VISIBLE, request.sourceAddButton.getVisibility());
        Device.click(request, R.id.remittance_three);

        // The spinner's trailing entry adds an account of that side's type.
        request.sourceSpinner.setSelection(request.sourceSpinner.getCount() - 1);
        // Option three's source side is the IBAN type, so the trailing entry opens the form for
        // IBAN.
        assertEquals("IBAN", Device.shown(dashboard, AddAccountFragment.class).getArguments().getString("type"));
    }

    @Test
    public void historyListsRemittancesAndOpensDetails() throws Exception {
        JsonObject rial = user.addVerifiedAccount("IBAN", "IRR", "Melli");
        JsonObject dollar = user.addVerifiedAccount("SWIFT", "USD", "Chase");
        // Seeded as remittance-0 and remittance-1, and the list is expected in that order.
        remittance(rial, dollar, 100, "PENDING");
        remittance(rial, rial, 3000000, "CANCEL");
        DashboardActivity dashboard = Device.dashboard(server, user);
        Device.click(remittanceScreen(dashboard), R.id.historyButtonLayout);
        RemittanceHistoryFragment history = Device.shown(dashboard, RemittanceHistoryFragment.class);
        // The history loads from the server, so the test waits for both rows.
        Device.runUntil(() -> history.historyList.getChildCount() == 2, 10000);

        View row = history.historyList.getChildAt(0);
        assertEquals("Source account: Melli", text(row, R.id.statusSubtitleText));
        assertEquals("Destination account: Chase", text(row, R.id.amountText));
        // The amount is dstAmount with the destination's currency name: 100.0 to a dollar account
        // reads "100 US dollar", and 3000000 to a rial account reads "3000000 Rial".
        assertEquals("100 US dollar", text(row, R.id.typeText));
        assertEquals("Pending", text(row, R.id.statusText));
        assertEquals("3000000 Rial", text(history.historyList.getChildAt(1), R.id.typeText));
        // A canceled remittance opens without its actions.
        Device.click(history.historyList.getChildAt(1));
        RemittanceHistoryDetailsFragment details = Device.shown(dashboard, RemittanceHistoryDetailsFragment.class);
        assertEquals("Canceled", details.statusText.getText().toString());
        assertFalse(details.actionsLayout.isShown());
    }

    @Test
    public void detailsByIdShowRowsRateAndButtons() throws Exception {
        JsonObject order = remittance(user.addVerifiedAccount("IBAN", "IRR", "Melli"), user.addVerifiedAccount("SWIFT", "USD", "Chase"), 100, "PENDING");
        DashboardActivity dashboard = Device.dashboard(server, user);
        // A link to the order, as a notification carries it.
        DashboardActivity linked = Device.start(DashboardActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("lanberia://order?type=remittance&id=" + order.get("_id").getAsString())));
        // The details open on the linked activity, not the first dashboard, and the later checks
        // on started activities read that activity.
        RemittanceHistoryDetailsFragment details = Device.shown(linked, RemittanceHistoryDetailsFragment.class);
        // The rate is fetched after the sheet opens, so the test waits until its text is filled
        // in.
        Device.runUntil(() -> details.rateText.isShown() && details.rateText.length() > 0, 10000);

        // Each shown label and its value come out on consecutive lines, so a label and its value
        // can be matched as one string.
        String shown = texts(details.requireView());
        assertTrue(shown, shown.contains("Tracking number\n" + order.get("_id").getAsString()));
        assertTrue(shown, shown.contains("Currency\nUSD"));
        // Here the amount shows as the raw double, 100.0, unlike the history row's 100.
        assertTrue(shown, shown.contains("Amount to be received\n100.0"));
        // 100 USD is 100 / 9.8 MHR, bought at 2100000 Rial each.
        assertEquals("100 USD = 21428571.43 IRR", details.rateText.getText().toString());
        assertEquals("Pending", details.statusText.getText().toString());
        assertTrue(details.requireView().findViewById(R.id.id_convert_pay_button).isShown());
        assertFalse(details.documentUpload.isShown());

        // Pay and Cancel act on the linked order.
        Device.click(labelled(details.requireView(), "Pay"));
        // Pay opens the gateway in a browser after a server call, so the test polls for the
        // started activity.
        Device.runUntil(() -> shadowOf(linked).peekNextStartedActivity() != null, 10000);
        assertEquals(Intent.ACTION_VIEW, shadowOf(linked).getNextStartedActivity().getAction());
        // Waits for Cancel to be shown before tapping it.
        Device.runUntil(() -> labelled(details.requireView(), "Cancel").isShown(), 10000);
        Device.click(labelled(details.requireView(), "Cancel"));
        // The sheet closes itself once the cancel has gone through.
        Device.runUntil(() -> !details.isAdded(), 10000);
        // Read from the seeded object, so this passes only if the server changed that object in
        // place.
        assertEquals("CANCEL", order.get("status").getAsString());
    }

    @Test
    public void convertAndPayOpensGateway() throws Exception {
        remittance(user.addVerifiedAccount("IBAN", "IRR", "Melli"), user.addVerifiedAccount("SWIFT", "USD", "Chase"), 100, "PENDING");
        DashboardActivity dashboard = Device.dashboard(server, user);
        RemittanceHistoryDetailsFragment details = openDetails(dashboard);
        Device.runUntil(() -> labelled(details.requireView(), "Pay").isShown(), 10000);

        Device.click(labelled(details.requireView(), "Pay"));
        Device.runUntil(() -> shadowOf(dashboard).peekNextStartedActivity() != null, 10000);
        Intent browser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The gateway link carries only the whole part of 21428571.43, while the stored rate info
        // keeps the decimals.
        assertTrue(browser.getDataString(), browser.getDataString().endsWith("?amount=21428571"));
        assertEquals(21428571.43, user.serviceOrders.get(0).getAsJsonObject("rateInfo").get("amount").getAsDouble(), 0);
    }

    @Test
    public void cancelRemittanceRefreshesList() throws Exception {
        remittance(user.addVerifiedAccount("IBAN", "IRR", "Melli"), user.addVerifiedAccount("SWIFT", "USD", "Chase"), 100, "PENDING");
        DashboardActivity dashboard = Device.dashboard(server, user);
        RemittanceHistoryDetailsFragment details = openDetails(dashboard);
        Device.runUntil(() -> labelled(details.requireView(), "Close").isShown(), 10000);
        // Close only closes the sheet.
        Device.click(labelled(details.requireView(), "Close"));
        RemittanceHistoryFragment history = Device.shown(dashboard, RemittanceHistoryFragment.class);
        Device.runUntil(() -> !details.isAdded(), 10000);
        // The order is still pending because Close sent no cancel.
        assertEquals("PENDING", user.serviceOrders.get(0).get("status").getAsString());

        Device.click(history.historyList.getChildAt(0));
        RemittanceHistoryDetailsFragment again = Device.shown(dashboard, RemittanceHistoryDetailsFragment.class);
        Device.runUntil(() -> labelled(again.requireView(), "Cancel").isShown(), 10000);
        Device.click(labelled(again.requireView(), "Cancel"));
        // After the cancel the history reloads, so the test waits for its single row to read
        // Canceled.
        Device.runUntil(() -> history.historyList.getChildCount() == 1
                && text(history.historyList.getChildAt(0), R.id.statusText).equals("Canceled"), 10000);
        assertEquals("CANCEL", user.serviceOrders.get(0).get("status").getAsString());
    }

    @Test
    public void uploadDocumentsAndShowThemFromServer() throws Exception {
        // Paid from a dollar account and waiting in the UPLOAD state, where the sheet offers to
        // add documents.
        JsonObject order = remittance(user.addVerifiedAccount("SWIFT", "USD", "Chase"), user.addVerifiedAccount("IBAN", "IRR", "Melli"), 50000000, "UPLOAD");
        // Granted up front so that the picker flow runs with no permission request to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Lets the picked .jpg resolve to image/jpeg, the type asserted on the upload.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        DashboardActivity dashboard = Device.dashboard(server, user);
        RemittanceHistoryDetailsFragment details = openDetails(dashboard);
        Device.runUntil(() -> details.documentUpload.addButton.isShown(), 10000);
        // Paid from a dollar account: the rate shows, the actions stay hidden.
        Device.runUntil(() -> details.rateText.length() > 0, 10000);
        assertFalse(details.actionsLayout.isShown());

        addPhoto(dashboard);

        // The upload runs in the background, so the test polls until the server has added the
        // attachments.
        Device.runUntil(() -> order.has("attachments"), 10000);
        JsonArray documents = order.getAsJsonObject("attachments").getAsJsonArray("doc1");
        assertEquals(1, documents.size());
        assertEquals("image/jpeg", documents.get(0).getAsJsonObject().get("type").getAsString());
        // Once a document is in, the order moves from UPLOAD to PENDING.
        assertEquals("PENDING", order.get("status").getAsString());

        // Opened again, the sheet loads the document from the server.
        details.dismiss();
        dashboard.onBackPressed();
        RemittanceHistoryDetailsFragment again = openDetails(dashboard, Device.shown(dashboard, RemittanceFragment.class));
        RecyclerView grid = again.documentUpload.findViewById(R.id.recyclerview);
        // A one-element array lets the lambda below store the bitmap it read.
        Bitmap[] shown = new Bitmap[1];
        // Until it arrives, the grid shows the 48-pixel placeholder.
        Device.runUntil(() -> grid.getChildCount() == 1 && (shown[0] = ((BitmapDrawable) ((ImageView) grid.getChildAt(0)
                .findViewById(R.id.fabImage)).getDrawable()).getBitmap()).getWidth() != 48, 10000);
        // The loaded image has the picked photo's width of 480.
        assertEquals(480, shown[0].getWidth());
    }

    /** A document's thumbnail opens the image viewer, from the bytes or from the server; a tap closes it. */
    @Test
    public void documentOpensInImageViewer() throws Exception {
        remittance(user.addVerifiedAccount("SWIFT", "USD", "Chase"), user.addVerifiedAccount("IBAN", "IRR", "Melli"), 50000000, "UPLOAD");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        DashboardActivity dashboard = Device.dashboard(server, user);
        RemittanceHistoryDetailsFragment details = openDetails(dashboard);
        Device.runUntil(() -> details.documentUpload.addButton.isShown(), 10000);
        addPhoto(dashboard);
        RecyclerView grid = details.documentUpload.findViewById(R.id.recyclerview);
        Device.runUntil(() -> grid.getChildCount() == 1, 10000);

        // Tapping a thumbnail that was just uploaded opens the viewer with the bitmap handed over
        // directly.
        Device.click(grid.getChildAt(0).findViewById(R.id.fabImage));
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("bitmap", open.getStringExtra(dashboard.getString(R.string.image_type)));
        ViewImageActivity viewer = (ViewImageActivity) Device.follow(open);
        assertEquals(480, ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.imageView)).getDrawable()).getBitmap().getWidth());
        // A tap on the image closes the viewer.
        Device.click(viewer.findViewById(R.id.imageView));
        assertTrue(viewer.isFinishing());

        details.dismiss();
        dashboard.onBackPressed();
        // Reopened, the sheet lists the document as the server serves it, so the viewer is told to
        // load it by URL.
        RemittanceHistoryDetailsFragment again = openDetails(dashboard, Device.shown(dashboard, RemittanceFragment.class));
        RecyclerView served = again.documentUpload.findViewById(R.id.recyclerview);
        Device.runUntil(() -> served.getChildCount() == 1, 10000);
        Device.click(served.getChildAt(0).findViewById(R.id.fabImage));
        Intent load = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("url", load.getStringExtra(dashboard.getString(R.string.image_type)));
        ViewImageActivity fromServer = (ViewImageActivity) Device.follow(load);
        ImageView image = fromServer.findViewById(R.id.imageView);
        // The viewer fetches the image, so the test waits until a 480-wide bitmap is drawn.
        Device.runUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 480, 10000);
        Device.click(image);
        assertTrue(fromServer.isFinishing());
    }

    /** Adds a photo from the gallery to the open details sheet: it goes through the crop screen. */
    private static void addPhoto(DashboardActivity dashboard) throws Exception {
        // Each step below takes the next started activity off the queue, so their order must match
        // the app's.
        Device.click(Device.shown(dashboard, RemittanceHistoryDetailsFragment.class).documentUpload.addButton);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The item's click goes straight to the menu's listener, as picking "open" would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_open));
        IntentForResult picker = shadowOf(dashboard).getNextStartedActivityForResult();
        // The gallery answers with the file URI of a 480 by 360 photo.
        shadowOf(dashboard).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo(480, 360)));
        IntentForResult crop = shadowOf(dashboard).getNextStartedActivityForResult();
        // The crop request is run in a real crop activity with the same intent.
        Activity cropper = Device.start(CropImageActivity.class, crop.intent);
        // The crop screen's button is found by its label, the message_pick_document string.
        Device.click(labelled(cropper.getWindow().getDecorView(), cropper.getString(R.string.message_pick_document)));
        // The crop activity's own result goes back to the dashboard as the answer to the crop
        // request.
        shadowOf(dashboard).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
    }

    /** A photo in the device's gallery. */
    private static Uri photo(int width, int height) throws Exception {
        // Written under a fixed name in the cache directory, so each call replaces the last photo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A single solid color, compressed as JPEG at quality 90.
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** Opens the history from the home screen and taps its first remittance. */
    private static RemittanceHistoryDetailsFragment openDetails(DashboardActivity dashboard) {
        // Goes through the home screen first, then hands over to the overload.
        return openDetails(dashboard, remittanceScreen(dashboard));
    }

    /** Opens the history from the remittance screen and taps its first remittance. */
    private static RemittanceHistoryDetailsFragment openDetails(DashboardActivity dashboard, RemittanceFragment screen) {
        // The history loads from the server, so this waits for a row and then taps the first one.
        Device.click(screen, R.id.historyButtonLayout);
        RemittanceHistoryFragment history = Device.shown(dashboard, RemittanceHistoryFragment.class);
        Device.runUntil(() -> history.historyList.getChildCount() > 0, 10000);
        Device.click(history.historyList.getChildAt(0));
        return Device.shown(dashboard, RemittanceHistoryDetailsFragment.class);
    }

    /** A remittance the user asked for earlier, as the server keeps it. */
    private JsonObject remittance(JsonObject src, JsonObject dst, double dstAmount, String status) {
        JsonObject order = new JsonObject();
        // Ids follow the count before adding, so the first seeded order is remittance-0 and the
        // second is remittance-1.
        order.addProperty("_id", "remittance-" + user.serviceOrders.size());
        order.addProperty("service", "remittance");
        order.addProperty("status", status);
        // Stamped with the current time in the server's date format.
        order.addProperty("createdAt", StandInServer.date(System.currentTimeMillis()));
        order.add("srcAccount", src);
        order.add("dstAccount", dst);
        order.addProperty("dstAmount", dstAmount);
        JsonObject info = new JsonObject();
        info.addProperty("fee", "0");
        // The fee is zero, counted in the source account's unit, for example USD for a SWIFT
        // dollar account.
        info.addProperty("feeUnit", src.get("unit").getAsString());
        order.add("remittanceInfo", info);
        // Added to the user's orders so the server serves it; the same object is returned for
        // later asserts.
        user.serviceOrders.add(order);
        return order;
    }

    /** The view under root that shows the text, or null. */
    private static View labelled(View root, String text) {
        // Matches the exact, whole text; Buttons count too, since they are TextViews.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Searches depth-first in child order, so the first match wins; for a view that is not a
        // group the loop does not run.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = labelled(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Returns null when nothing matches; callers use the result directly, so a missing label
        // fails the test.
        return null;
    }

    /** The texts shown under the view, one a line. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            // Hidden text views add nothing, so only what the user sees is matched.
            return view.isShown() ? ((TextView) view).getText() + "\n" : "";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are visited in order, so the texts come out in layout-tree order.
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    private static RemittanceFragment remittanceScreen(DashboardActivity dashboard) {
        // Home's remittance button leads to the rates screen.
        Device.click(Device.shown(dashboard, MainFragment.class), R.id.main_remittance_button);
        return Device.shown(dashboard, RemittanceFragment.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
