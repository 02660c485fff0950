package app.lanberia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.InputStream;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.host.Device;
import app.lanberia.server.StandInServer;

/** Receive by QR, a payment request for an amount, shown as a QR code and shared. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeFragmentTest {

    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        // Reset before each test so that users and data left by another test are not seen here.
        server.reset();
    }

    @Test
    public void amountGivesPaymentRequestQrThatIsShared() throws Exception {
        StandInServer.User user = server.addUser("989121111111", "password1");
        DashboardActivity dashboard = Device.dashboard(server, user);
        Device.click(Device.shown(dashboard, MainFragment.class), R.id.main_transfer_button);
        Device.click(Device.shown(dashboard, OptionsFragment.class), R.id.layout_qr_code);
        QrCodeFragment receive = Device.shown(dashboard, QrCodeFragment.class);

        Device.type(receive, R.id.qr_code_user_input, "40");
        // The code is drawn only after the amount goes to the server, so the test polls until the
        // image is both shown and holds a drawable, with 20000 as the limit.
        Device.runUntil(() -> receive.qrImage.isShown() && receive.qrImage.getDrawable() != null, 20000);
        // The code holds the server's payment request: this wallet and the amount.
        String request = decode(((BitmapDrawable) receive.qrImage.getDrawable()).getBitmap());
        // Split on dots, index 1 is the payload: for "h.p.s" it is "p", which is Base64URL-decoded
        // into UTF-8 JSON.
        JsonObject payment = new Gson().fromJson(new String(Base64.decode(request.split("\\.")[1], Base64.URL_SAFE), "UTF-8"), JsonObject.class);
        assertEquals(user.walletAddress, payment.get("address").getAsString());
        assertEquals("40", payment.get("amount").getAsString());

        // Share asks for storage; once allowed, the image goes out through the receipts provider.
        Device.click(receive, R.id.submitBtn);
        PermissionsRequest asked = shadowOf(dashboard).getLastRequestedPermission();
        // Taken off the queue so that the next started activity read below is the chooser.
        shadowOf(dashboard).getNextStartedActivity(); // the system's permission dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Two grant results are passed, one for each permission the share is expected to request.
        dashboard.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Device.idle();
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, and that intent's EXTRA_STREAM is the shared
        // image's URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("app.lanberia.receipts", image.getAuthority());
        // (Left open: closing the provider's descriptor needs java.io opened to Robolectric.)
        InputStream shared = dashboard.getContentResolver().openInputStream(image);
        // Reading the shared URI back and decoding it shows that the file holds the same code that
        // was on screen.
        assertEquals(request, decode(BitmapFactory.decodeStream(shared)));

        // No amount, no code.
        Device.type(receive, R.id.qr_code_user_input, "0");
        assertFalse(receive.qrImage.isShown());
    }

    /**
     * Turns the bitmap into ARGB ints, one per pixel (a 300 by 300 image gives 90000). These
     * become luminance values and then a black-and-white matrix for the QR reader, which throws
     * when it finds no code.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The image is the code alone, as drawn; searching it for finder patterns misses some codes.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
