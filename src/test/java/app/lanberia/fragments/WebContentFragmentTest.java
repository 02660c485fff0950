/*
 * Checks the drawer's web pages by opening the about page in setUp and capturing its WebView
 * together with the WebViewClient the screen installed on it. Since the WebView loads nothing,
 * each test calls that client itself. The first test checks the URL built from the base URL system
 * property, the language and the about path, fetches that page over HTTP, and checks that mail and
 * phone links start a chooser and a dialer. The other two pass onPageFinished a URL whose fragment
 * carries hook parameters and check which screen opens and with which arguments.
 */
package app.lanberia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.host.Device;
import app.lanberia.server.StandInServer;

/**
 * The web pages of the drawer. Robolectric's WebView loads nothing, so the page's events
 * (a page finished, a link tapped) are handed to the screen's WebViewClient as the WebView would.
 */
@RunWith(RobolectricTestRunner.class)
public class WebContentFragmentTest {

    StandInServer server;
    DashboardActivity dashboard;
    WebView web;
    WebViewClient client;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        server.reset();
        dashboard = Device.dashboard(server, server.addUser("989121234567", "password1"));
        Device.tapDrawerItem(dashboard, dashboard.getString(R.string.nav_about));
        WebContentFragment page = Device.shown(dashboard, WebContentFragment.class);
        web = page.requireView().findViewById(R.id.web_view);
        // The client is read from the shadow after the page is shown, so it is the one the screen
        // installed.
        client = shadowOf(web).getWebViewClient();
    }

    @Test
    public void aboutPageLoadsFromServerAndOpensMailAndPhoneLinks() throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        // The new user has not chosen a language, so the URL carries the en segment.
        assertEquals(System.getProperty("lanberia.baseUrl") + "content/en/" + dashboard.getString(R.string.url_about), url);
        String html;
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes Scanner return the whole stream as one token; an empty body
            // would make next throw NoSuchElementException.
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        assertTrue(html.contains("mailto:support@lanberia.app"));

        // Returning true means the client handled the link itself rather than letting the WebView
        // load it.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:support@lanberia.app"));
        Intent mail = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and the address is the first
        // entry of its EXTRA_EMAIL array.
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@lanberia.app", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        assertTrue(client.shouldOverrideUrlLoading(web, "tel:+982100000000"));
        Intent dial = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer gets the tel: URI unchanged, plus sign included.
        assertEquals("tel:+982100000000", dial.getDataString());
    }

    @Test
    public void transferHookOpensPrefilledTransfer() {
        // Parameters after # on the finished URL reach TransferFragment as the PHONE and PRICE
        // string arguments, with the amount kept as the text "5".
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl() + "#transfer=true&phone=989350000000&amount=5");
        TransferFragment transfer = Device.shown(dashboard, TransferFragment.class);
        assertEquals("989350000000", transfer.getArguments().getString("PHONE"));
        assertEquals("5", transfer.getArguments().getString("PRICE"));
    }

    @Test
    public void depositHookOpensDepositChoices() {
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl() + "#deposit=true");
        OrderTypeFragment choices = Device.shown(dashboard, OrderTypeFragment.class);
        // The deposit hook opens the order-type choices with the SWIFT type string as their type
        // argument.
        assertEquals(dashboard.getString(R.string.activity_main_type_swift), choices.getArguments().getString("type"));
    }
}
