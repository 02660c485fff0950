/*
 * Checks paying by QR. Setup gives the payer 100 and names the payee, and the first test fetches a
 * real payment request for 30 from the server, as the payee's screen would. The scanner screen is
 * opened and the camera permission is granted by hand. The request text is then handed straight to
 * the barcode view's callback instead of coming from a camera. The verify screen must show the
 * payee's name and amount, and submitting with the payer's password must open a receipt for the
 * server's transfer and move 30 between the balances. A non-payment text must leave the scan
 * screen up with a snackbar.
 */
package app.lanberia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.host.Device;
import app.lanberia.model.Transfer2;
import app.lanberia.server.StandInServer;

/** Pay by scanning the payee's payment-request QR code. */
@RunWith(RobolectricTestRunner.class)
public class QrTransferFragmentTest {

    StandInServer server;
    StandInServer.User payer;
    StandInServer.User payee;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        server.reset();
        payer = server.addUser("989121111111", "password1");
        // Set to 100 so that paying 30 leaves the 70 asserted in the payment test.
        payer.balance = 100;
        payee = server.addUser("989122222222", "password2");
        payee.verified = true;
        payee.profile.put("name", "Sara");
        // Name and family are shown joined by a space, as "Sara Karimi" on the verify screen.
        payee.profile.put("family", "Karimi");
    }

    @Test
    public void scannedPaymentRequestIsPaid() throws Exception {
        String qr = paymentRequest(payee, "30");
        DashboardActivity dashboard = Device.dashboard(server, payer);
        QrTransferFragment pay = openScanner(dashboard);

        scan(pay, qr);
        Device.runUntil(() -> pay.verifyLayout.isShown(), 20000);
        assertEquals("Sara Karimi", text(pay, R.id.qr_transfer_verify_text_name));
        assertEquals("30", text(pay, R.id.qr_transfer_verify_text_amount));

        Device.type(pay, R.id.qr_transfer_verify_edit_password, "password1");
        Device.click(pay, R.id.qr_transfer_calc_button_submit);
        TransactionDetailsFragment receipt = Device.shown(dashboard, TransactionDetailsFragment.class);
        Transfer2 shown = receipt.requireArguments().getParcelable("DATA");
        // The receipt's transfer must be the one the server recorded first for the payer.
        assertEquals(payer.transfers.get(0).get("id").getAsString(), shown.getId());
        assertEquals(70, payer.balance, 0);
        assertEquals(30, payee.balance, 0);
    }

    @Test
    public void invalidQrShowsSnackbar() throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, payer);
        QrTransferFragment pay = openScanner(dashboard);

        // Any text that is not a server payment request; here it is a plain web address.
        scan(pay, "https://example.org/not-a-payment");
        assertEquals("invalid Qr", Device.snackbar(dashboard));
        assertTrue(pay.scanLayout.isShown());
    }

    /** Home -> pay; the camera permission is asked for and the user allows it. */
    private static QrTransferFragment openScanner(DashboardActivity dashboard) {
        Device.click(Device.shown(dashboard, MainFragment.class), R.id.main_pay_button);
        QrTransferFragment pay = Device.shown(dashboard, QrTransferFragment.class);
        // The camera view stays hidden until the permission answer arrives.
        assertEquals(View.GONE, pay.barcodeView.getVisibility());

        String asked = shadowOf(dashboard).getLastRequestedPermission().requestedPermissions[0];
        assertEquals(Manifest.permission.CAMERA, asked);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The result must carry the same request code as the request, read again from the last
        // requested permission.
        dashboard.onRequestPermissionsResult(shadowOf(dashboard).getLastRequestedPermission().requestCode,
                new String[]{asked}, new int[]{PackageManager.PERMISSION_GRANTED});
        Device.idle();
        assertTrue(pay.barcodeView.isShown());
        return pay;
    }

    /** Hands the decoded text to the callback the barcode view reports its scans to. */
    private static void scan(QrTransferFragment pay, String text) throws Exception {
        // The private callback field of BarcodeView holds the listener the view reports decodes
        // to, so calling it directly skips the camera entirely. The field name must match the
        // library's, or getDeclaredField throws.
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(pay.barcodeView.getBarcodeView()))
                .barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        // Lets the fragment's handling of the result run before the caller asserts.
        Device.idle();
    }

    private static String text(QrTransferFragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    /** What the payee's receive screen turns into its QR code: the server's payment request. */
    private String paymentRequest(StandInServer.User user, String amount) throws Exception {
        // The base URL comes from the lanberia.baseUrl system property and is joined straight to
        // the path, so it must end in a slash; an amount of 30 gives ".../payment-info?amount=30".
        Request request = new Request.Builder()
                .url(System.getProperty("lanberia.baseUrl") + "payment-info?amount=" + amount)
                .header("token", server.issueToken(user))
                .header("clientKey", "test")
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The request string sits in the body's Result field; a body without that field makes
            // get return null and getAsString throw.
            return new Gson().fromJson(response.body().string(), JsonObject.class).get("Result").getAsString();
        }
    }
}
