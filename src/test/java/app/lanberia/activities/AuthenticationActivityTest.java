/*
 * Robolectric tests that drive the real sign-in screens through the Device helper and then check
 * the screen, the device account store and the server together. Each test starts from a server
 * emptied in setUp, and reaches its screen through chained helpers: phoneScreen launches the app,
 * chooseIran picks the country, a number is typed and submitted, and answerSmsRequest answers the
 * SMS permission request. The helpers pop the activity's started-intent queue in order, so each
 * must run when its intent is next in that queue. phoneScreen sets the shared auth field that the
 * later helpers read. SMS arrival is simulated by broadcasting a PDU built by hand.
 */
package app.lanberia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.authenticate.AuthenticatorActivity;
import app.lanberia.authenticate.AuthenticatorService;
import app.lanberia.fragments.EnterPasswordFragment;
import app.lanberia.fragments.MainFragment;
import app.lanberia.fragments.OrderTypeFragment;
import app.lanberia.fragments.PhoneLoginFragment;
import app.lanberia.fragments.SignUpVerifyFragment;
import app.lanberia.fragments.WithdrawCashFragment;
import app.lanberia.host.Device;
import app.lanberia.server.StandInServer;

/** Phone check, sign-up, login, password reset, sign-out and the account store. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {

    /** The number as the phone screen sends it: Iran's dial code and the number without its 0. */
    static final String PHONE = "989121234567";

    /**
     * setUp fetches it with get() and calls reset() before every test; users, sent codes,
     * passwords and sessions are all checked through it.
     */
    StandInServer server;
    /**
     * Set only by phoneScreen, and read by chooseIran, answerSmsRequest and
     * assertDashboardOpensSignedIn, so those helpers work only after phoneScreen. Tests that start
     * on the dashboard leave it unset and never call them.
     */
    AuthenticationActivity auth;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        server.reset();
    }

    @Test
    public void phoneCheckOfKnownNumberAsksForPassword() throws Exception {
        // The user exists before the number is submitted, so the phone check leads to the password
        // screen rather than to sign-up.
        server.addUser(PHONE, "password1");
        PhoneLoginFragment phone = phoneScreen();

        // No number, then a number without a country: each is refused on the phone field.
        Device.click(phone, R.id.button_submit);
        assertEquals(phone.getString(R.string.emptyPhoneError), phoneError(phone));
        // This text stays in the field: after chooseIran the same number is submitted again
        // without being retyped.
        Device.type(phone, R.id.phoneNumberEditText, "09121234567");
        Device.click(phone, R.id.button_submit);
        assertEquals(phone.getString(R.string.selectCountry), phoneError(phone));

        chooseIran(phone);
        assertEquals("Iran", ((TextView) phone.requireView().findViewById(R.id.country_name)).getText().toString());
        Device.click(phone, R.id.button_submit);
        // Submitting first starts the RECEIVE_SMS request; answerSmsRequest pops and checks it, so
        // this also shows the request is made for a number that is already known.
        answerSmsRequest(false);
        Device.shown(auth, EnterPasswordFragment.class);
        // With Iran chosen, the typed "09121234567" becomes PHONE.
        assertEquals(PHONE, App.phoneNumber);
    }

    @Test
    public void signUpStoresAccountAndOpensDashboard() throws Exception {
        // No user is added, so the number is new and the flow ends on the verify screen that
        // creates the account.
        SignUpVerifyFragment verify = signUpScreen();
        String code = server.sentCode(PHONE);
        // The wrong code typed next is picked so that it can never match this one: "11111" if the
        // server sent "00000", otherwise "00000".
        assertNotNull(code);

        // A wrong code, a short password and the unticked terms are each refused.
        Device.type(verify, R.id.code_input, "00000".equals(code) ? "11111" : "00000");
        Device.type(verify, R.id.password_input, "password1");
        // This first click ticks the terms, so the submit below fails only on the code.
        Device.click(verify, R.id.terms_checkbox);
        Device.click(verify, R.id.submit);
        assertEquals(verify.getString(R.string.custom_message_Verification_code_dont_match), Device.snackbar(auth));
        Device.type(verify, R.id.code_input, code);
        // With the right code, a five-letter password is refused on the field's layout with
        // password_hint, not with a snackbar.
        Device.type(verify, R.id.password_input, "short");
        Device.click(verify, R.id.submit);
        assertEquals(verify.getString(R.string.password_hint),
                ((TextInputLayout) verify.requireView().findViewById(R.id.password_input_layout)).getError().toString());
        Device.type(verify, R.id.password_input, "password1");
        // The second click unticks the box, which is asserted next, so the submit fails only on
        // the terms.
        Device.click(verify, R.id.terms_checkbox);
        assertFalse(((CheckBox) verify.requireView().findViewById(R.id.terms_checkbox)).isChecked());
        Device.click(verify, R.id.submit);
        assertEquals(verify.getString(R.string.please_agree_to_terms), Device.snackbar(auth));

        // The third click ticks it again, and every check now passes.
        Device.click(verify, R.id.terms_checkbox);
        Device.click(verify, R.id.submit);
        assertDashboardOpensSignedIn();
        // A non-null user shows the server created the account, not only the device.
        assertNotNull(server.user(PHONE));
    }

    @Test
    public void termsLinkShowsTermsPage() throws Exception {
        SignUpVerifyFragment verify = signUpScreen();
        Device.click(verify, R.id.terms_link);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView page = dialog.findViewById(R.id.web_view);
        // The expected address is the lanberia.baseUrl system property, then "content/en/", then
        // the about_sandbox_url string; the dialog's WebView must have loaded exactly that.
        assertEquals(System.getProperty("lanberia.baseUrl") + "content/en/" + verify.getString(R.string.about_sandbox_url),
                shadowOf(page).getLastLoadedUrl());
        Device.click(dialog.findViewById(R.id.ok_button));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resentCodeReplacesTheOldOne() throws Exception {
        SignUpVerifyFragment verify = signUpScreen();
        String first = server.sentCode(PHONE);
        View resend = verify.requireView().findViewById(R.id.resend_code);
        // Right after a code is sent the resend link is hidden.
        assertFalse(resend.isShown());

        // Advancing the main looper's clock by 61 seconds lets a one-minute wait on the screen run
        // out, so the link can be clicked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Device.click(resend);
        // Polls until the server holds a code other than the first, with a limit of 20000.
        Device.runUntil(() -> !first.equals(server.sentCode(PHONE)), 20000);
        // Also waits for submit to be shown again, so the screen has settled after the resend
        // before its state is read.
        Device.runUntil(() -> verify.requireView().findViewById(R.id.submit).isShown(), 20000);
        // A minute later the link is back for another code.
        String second = server.sentCode(PHONE);
        // After each resend the link is hidden again for another minute.
        assertFalse(resend.isShown());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Device.click(resend);
        Device.runUntil(() -> !second.equals(server.sentCode(PHONE)), 20000);
        Device.runUntil(() -> verify.requireView().findViewById(R.id.submit).isShown(), 20000);

        // Only the latest code is typed, so success shows the newest code is the one accepted.
        Device.type(verify, R.id.code_input, server.sentCode(PHONE));
        Device.type(verify, R.id.password_input, "password1");
        Device.click(verify, R.id.terms_checkbox);
        Device.click(verify, R.id.submit);
        assertDashboardOpensSignedIn();
    }

    @Test
    public void smsFromServiceFillsCode() throws Exception {
        // signUpScreen granted RECEIVE_SMS, so the broadcasts below reach the app.
        SignUpVerifyFragment verify = signUpScreen();
        EditText code = verify.requireView().findViewById(R.id.code_input);

        // The code is copied from a message by this sender.
        receiveSms("+9855501000000000", "Lanberia code: 48213");
        assertEquals("48213", code.getText().toString());
        receiveSms("+15551234567", "Other code: 99999");
        // A message from another sender, even one carrying a code, leaves the field as it was.
        assertEquals("48213", code.getText().toString());
    }

    @Test
    public void loginStoresAccountAndOpensDashboard() throws Exception {
        server.addUser(PHONE, "password1");
        EnterPasswordFragment password = passwordScreen();
        EditText field = password.requireView().findViewById(R.id.password_input);

        // Five letters are refused on the field itself, before the server is asked.
        Device.type(password, R.id.password_input, "short");
        Device.click(password, R.id.submit);
        assertEquals(password.getString(R.string.password_hint),
                ((TextInputLayout) password.requireView().findViewById(R.id.password_input_layout)).getError().toString());
        // Long enough to pass the field check, but not the user's password, so the server's
        // refusal shows as a snackbar.
        Device.type(password, R.id.password_input, "password2");
        Device.click(password, R.id.submit);
        assertEquals(password.getString(R.string.custom_message_Password_or_Username_not_found), Device.snackbar(auth));

        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The toggle clears the transformation, showing plain text; a second click restores the
        // masking.
        Device.click(password, R.id.password_toggle);
        assertNull(field.getTransformationMethod());
        Device.click(password, R.id.password_toggle);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);

        Device.type(password, R.id.password_input, "password1");
        Device.click(password, R.id.submit);
        assertDashboardOpensSignedIn();
    }

    @Test
    public void forgottenPasswordIsResetWithCode() throws Exception {
        StandInServer.User user = server.addUser(PHONE, "password1");
        EnterPasswordFragment password = passwordScreen();

        // The reset link starts the same SMS permission request as the phone screen; here it is
        // granted.
        Device.click(password, R.id.reset_password);
        answerSmsRequest(true);
        SignUpVerifyFragment verify = Device.shown(auth, SignUpVerifyFragment.class);
        // The verify screen is reused with the forget_password title and without the terms box, so
        // the submit below needs no tick.
        assertEquals(verify.getString(R.string.forget_password), verify.titleView.getText().toString());
        assertFalse(verify.requireView().findViewById(R.id.terms_checkbox).isShown());
        String code = server.sentCode(PHONE);
        assertNotNull(code);

        Device.type(verify, R.id.code_input, code);
        Device.type(verify, R.id.password_input, "newpassword");
        Device.click(verify, R.id.submit);
        assertDashboardOpensSignedIn();
        // The server now accepts the new password for the same user.
        assertTrue(server.checkPassword(user, "newpassword"));
    }

    @Test
    public void forgottenTransactionPasswordIsResetFromMoneyScreen() throws Exception {
        StandInServer.User user = server.addUser(PHONE, "password1");
        // Device.dashboard opens the dashboard already signed in as this user, without the login
        // screens.
        DashboardActivity dashboard = Device.dashboard(server, user);
        // Reaches the cash withdrawal through the home screen and the fourth order type.
        Device.click(Device.shown(dashboard, MainFragment.class), R.id.main_withdraw_button);
        Device.click(Device.shown(dashboard, OrderTypeFragment.class), R.id.fourthItem);
        Device.click(Device.shown(dashboard, WithdrawCashFragment.class), R.id.forgot_password_label);

        // The code goes out at once, to the signed-in user's phone.
        SignUpVerifyFragment verify = Device.shown(dashboard, SignUpVerifyFragment.class);
        // No SMS permission is asked on this path; the wait ends once the server has sent a code
        // and the password field is shown, with a limit of 20000.
        Device.runUntil(() -> server.sentCode(PHONE) != null
                && verify.requireView().findViewById(R.id.password_input).isShown(), 20000);
        Device.type(verify, R.id.code_input, server.sentCode(PHONE));
        Device.type(verify, R.id.password_input, "newpassword");
        Device.click(verify, R.id.submit);

        // After the reset the flow goes back to the withdrawal screen, not to a new dashboard.
        Device.shown(dashboard, WithdrawCashFragment.class);
        assertTrue(server.checkPassword(user, "newpassword"));
    }

    @Test
    public void signOutRemovesAccountAndOpensLogin() throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, server.addUser(PHONE, "password1"));
        Device.tapDrawerItem(dashboard, dashboard.getString(R.string.nav_signout));

        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        // Masking the flags checks that both NEW_TASK and CLEAR_TASK are set, whatever other flags
        // the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // The account is gone from the device's store as well.
        assertFalse(new AuthenticatorActivity(dashboard).hasAccount());
    }

    @Test
    public void systemAddAccountLeadsToLogin() throws Exception {
        AuthenticatorService service = org.robolectric.Robolectric.buildService(AuthenticatorService.class).create().get();
        // Any action other than the authenticator action gets no binder.
        assertNull(service.onBind(new Intent("other")));
        // Granted before calling through the binder, which is reached here as the system would
        // reach it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER");
        android.accounts.IAccountAuthenticator authenticator = android.accounts.IAccountAuthenticator.Stub.asInterface(
                service.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
        // One-slot array so the anonymous callback can hand its Bundle back to the test.
        Bundle[] reply = new Bundle[1];
        authenticator.addAccount(new android.accounts.IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle value) {
                reply[0] = value;
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Any error reported by the authenticator fails the test.
                throw new AssertionError(errorMessage);
            }
        }, service.getString(R.string.account_type), null, null, new Bundle());

        // reply[0] is read straight after addAccount returns, so the test holds only if onResult
        // was called during that call; otherwise reply[0] is null here.
        Intent login = reply[0].getParcelable(AccountManager.KEY_INTENT);
        assertEquals(AuthenticationActivity.class.getName(), login.getComponent().getClassName());
    }

    /** The app from the launcher, with no account: the phone screen. */
    private PhoneLoginFragment phoneScreen() throws Exception {
        // With no account on the device the splash screen's next screen is the authentication
        // activity, which Device.follow then opens.
        auth = (AuthenticationActivity) Device.follow(Device.nextScreen(Device.launch(SplashScreenActivity.class)));
        return Device.shown(auth, PhoneLoginFragment.class);
    }

    /** Chooses Iran in the country list that the phone field's country opens. */
    private void chooseIran(PhoneLoginFragment phone) throws Exception {
        Device.click(phone, R.id.container);
        // startActivityForResult is recorded in both the started and the for-result queues; the
        // plain record is dropped so later getNextStartedActivity calls, such as
        // answerSmsRequest's, see the right intent.
        shadowOf(auth).getNextStartedActivity();
        Intent picker = shadowOf(auth).getNextStartedActivityForResult().intent;
        CountryListActivity countries = (CountryListActivity) Device.follow(picker);
        ((EditText) countries.findViewById(R.id.input_search)).setText("Iran");
        ListView list = countries.findViewById(R.id.list);
        // The search leaves Iran as the first row.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Choosing a row finishes the picker.
        assertTrue(countries.isFinishing());
        // Its result code and intent are handed to auth by hand, then Device.idle lets the screen
        // apply the country.
        shadowOf(auth).receiveResult(picker, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        Device.idle();
    }

    private SignUpVerifyFragment signUpScreen() throws Exception {
        PhoneLoginFragment phone = phoneScreen();
        chooseIran(phone);
        // Typed with its leading 0.
        Device.type(phone, R.id.phoneNumberEditText, "09121234567");
        Device.click(phone, R.id.button_submit);
        answerSmsRequest(true);
        return Device.shown(auth, SignUpVerifyFragment.class);
    }

    private EnterPasswordFragment passwordScreen() throws Exception {
        PhoneLoginFragment phone = phoneScreen();
        chooseIran(phone);
        Device.type(phone, R.id.phoneNumberEditText, "09121234567");
        Device.click(phone, R.id.button_submit);
        // A refusal only leaves the code to be typed by hand.
        answerSmsRequest(false);
        return Device.shown(auth, EnterPasswordFragment.class);
    }

    /** The system asks the user for the app's permission to receive SMS, and the user answers. */
    private void answerSmsRequest(boolean allow) {
        // The permission request must be the next started activity, and RECEIVE_SMS the first
        // permission it names.
        Intent request = shadowOf(auth).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Manifest.permission.RECEIVE_SMS, asked[0]);
        if (allow) {
            // Granting on the application makes later permission checks succeed, as when the user
            // allows it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        // The reply carries the names and grant results in the extras the platform uses for
        // permission requests, so the activity sees the answer as it would on a device.
        shadowOf(auth).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        Device.idle();
    }

    private String phoneError(PhoneLoginFragment phone) {
        CharSequence error = ((TextInputLayout) phone.requireView().findViewById(R.id.inputLayout)).getError();
        // Returns null when the field shows no error.
        return error == null ? null : error.toString();
    }

    /** A new dashboard task opens, and the device holds the user's account with a valid session. */
    private void assertDashboardOpensSignedIn() {
        Intent next = Device.nextScreen(auth);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // Reads the device's account store through auth.
        AuthenticatorActivity accounts = new AuthenticatorActivity(auth);
        assertTrue(accounts.hasAccount());
        assertEquals(PHONE, App.phoneNumber);
        assertNotEquals("", accounts.getAuthToken());
        // The stored token must be a live server session for PHONE, not just any string.
        assertTrue(server.isSession(accounts.getAuthToken(), PHONE));
    }

    /** The system hands the app an SMS, as the radio would deliver it. */
    private static void receiveSms(String sender, String text) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // One PDU per message part; this message has one part.
        sms.putExtra("pdus", new Object[]{deliverPdu(sender, text)});
        // Tells the platform the PDU is in 3GPP (GSM) format.
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        Device.idle();
    }

    /** A GSM SMS-DELIVER PDU (3GPP TS 23.040) with a 7-bit text; the text holds ASCII letters and digits. */
    private static byte[] deliverPdu(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0); // no service centre
        pdu.write(0x04); // SMS-DELIVER
        String digits = sender.replace("+", "");
        // The address length counts digits, not bytes: "15551234567" gives 11, written in 6 bytes.
        pdu.write(digits.length());
        // The type-of-address byte differs for a number given with a leading plus.
        pdu.write(sender.startsWith("+") ? 0x91 : 0x81);
        // An odd digit count is padded with F so the digits fill whole bytes.
        String padded = digits.length() % 2 == 0 ? digits : digits + "F";
        for (int i = 0; i < padded.length(); i += 2) {
            // Each pair is written with its digits swapped: "15" becomes 0x51.
            pdu.write(Integer.parseInt("" + padded.charAt(i + 1) + padded.charAt(i), 16));
        }
        pdu.write(0); // protocol
        pdu.write(0); // 7-bit default alphabet
        for (int i = 0; i < 7; i++) {
            pdu.write(0x11); // time stamp 2011-11-11 11:11:11
        }
        // The user-data length counts characters, not bytes: 20 characters pack into 18 bytes.
        pdu.write(text.length());
        int bits = 0;
        int value = 0;
        for (char c : text.toCharArray()) {
            // Each character adds 7 bits above those held: "L" (0x4C) then "a" (0x61) give 0x30CC
            // and 14 bits, so 0xCC is written and 0x30 with 6 bits is carried.
            value |= (c & 0x7f) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(value & 0xff);
                value >>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) {
            // Writes the bits left over: for 20 characters, 140 bits make 17 full bytes plus 4
            // bits here.
            pdu.write(value & 0xff);
        }
        return pdu.toByteArray();
    }
}
