package app.lanberia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.host.Device;
import app.lanberia.model.Transaction2;
import app.lanberia.server.StandInServer;

/** Choosing a withdraw method, and withdrawing to an Iranian bank account, in cash and by SWIFT. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    StandInServer server;
    StandInServer.User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        server.reset();
        user = server.addUser("09121234567", "password1");
        user.verified = true;
        // With 50, a withdraw of 10 leaves 40 and one of 20 leaves 30, while 60 is more than the
        // user holds.
        user.balance = 50;
    }

    @Test
    public void eachWithdrawMethodOpensItsScreen() throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, user);
        // The first and second items both open the Iranian bank screen; back returns to the method
        // list before each next tap.
        Device.click(withdrawTypes(dashboard), R.id.firstItem);
        Device.shown(dashboard, WithdrawIrBankFragment.class);
        dashboard.onBackPressed();
        Device.click(Device.shown(dashboard, OrderTypeFragment.class), R.id.secondItem);
        Device.shown(dashboard, WithdrawIrBankFragment.class);
        dashboard.onBackPressed();
        Device.click(Device.shown(dashboard, OrderTypeFragment.class), R.id.thirdItem);
        Device.shown(dashboard, WithdrawSwiftFragment.class);
        dashboard.onBackPressed();
        Device.click(Device.shown(dashboard, OrderTypeFragment.class), R.id.fourthItem);
        Device.shown(dashboard, WithdrawCashFragment.class);
    }

    @Test
    public void withdrawToIranianBankAccount() throws Exception {
        // The account is added before the dashboard is built so the withdraw screen finds it when
        // it loads.
        JsonObject account = user.addVerifiedAccount("IBAN", "IRR", "IBAN account");
        DashboardActivity dashboard = Device.dashboard(server, user);
        Device.click(withdrawTypes(dashboard), R.id.firstItem);
        WithdrawIrBankFragment withdraw = Device.shown(dashboard, WithdrawIrBankFragment.class);
        Device.type(withdraw, R.id.amountEdt, "10");
        Device.type(withdraw, R.id.confirmPassword, "password1");
        // The quote implies 2000000 IRR per MHR: 10 × 2000000 = 20000000.
        waitForQuote(withdraw, R.id.rateTxt, "10 MHR = 20000000 IRR");

        Device.click(withdraw, R.id.btnSubmit);
        JsonObject order = receipt(dashboard);
        assertEquals("IBAN", order.get("by").getAsString());
        assertEquals("IRR", order.get("unit").getAsString());
        // The ids are compared as JSON elements, so the order must name the same account.
        assertEquals(account.get("_id"), order.getAsJsonObject("account").get("_id"));
        assertEquals(10, order.get("amount").getAsDouble(), 0);
        // 50 − 10 = 40.
        assertEquals(40, user.balance, 0);
    }

    @Test
    public void bankWithdrawChecksAccountAmountAndPassword() throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, user);
        Device.click(withdrawTypes(dashboard), R.id.firstItem);
        WithdrawIrBankFragment withdraw = Device.shown(dashboard, WithdrawIrBankFragment.class);
        TextInputLayout amount = withdraw.requireView().findViewById(R.id.inputLayoutAmount);
        TextInputLayout password = withdraw.requireView().findViewById(R.id.passwordInputLayout);
        // With no account yet, the screen shows its account error from the start.
        assertTrue(withdraw.requireView().findViewById(R.id.withdraw_irbank_account_error).isShown());

        Device.click(withdraw, R.id.btnSubmit);
        // The amount is checked before the password, one error at a time: empty, then below 1,
        // then above 100 in the default currency.
        assertEquals("Enter the amount", amount.getError().toString());
        Device.type(withdraw, R.id.amountEdt, "0.5");
        Device.click(withdraw, R.id.btnSubmit);
        assertEquals("The amount must be at least 1.", amount.getError().toString());
        Device.type(withdraw, R.id.amountEdt, "101");
        Device.click(withdraw, R.id.btnSubmit);
        assertEquals("The amount must be at most 100.", amount.getError().toString());
        // In IRR the limits are multiplied by the IRR withdraw rate (2000000).
        ((Spinner) withdraw.requireView().findViewById(R.id.currencySpinner)).setSelection(1);
        Device.type(withdraw, R.id.amountEdt, "1000000");
        Device.click(withdraw, R.id.btnSubmit);
        // 1000000 is under 1 × 2000000, the IRR minimum.
        assertEquals("The amount must be at least 2000000.", amount.getError().toString());
        Device.type(withdraw, R.id.amountEdt, "4000000");
        // 4000000 lies between 2000000 and 200000000, so the check moves on to the 4-character
        // password, which is under the 8 required.
        Device.type(withdraw, R.id.confirmPassword, "pass");
        Device.click(withdraw, R.id.btnSubmit);
        assertEquals("The password must be at least 8 characters", password.getError().toString());
        Device.type(withdraw, R.id.confirmPassword, "password1");
        Device.click(withdraw, R.id.btnSubmit);
        // Amount and password now pass, and the missing account is reported in a snackbar rather
        // than on a field.
        assertEquals("Choose an account", Device.snackbar(dashboard));
        // Nothing reached the server, so no order exists.
        assertTrue(user.orders.isEmpty());
    }

    @Test
    public void bankWithdrawRefusedByServer() throws Exception {
        user.addVerifiedAccount("IBAN", "IRR", "IBAN account");
        DashboardActivity dashboard = Device.dashboard(server, user);
        Device.click(withdrawTypes(dashboard), R.id.firstItem);
        WithdrawIrBankFragment withdraw = Device.shown(dashboard, WithdrawIrBankFragment.class);
        // 60 passes the form's 1 to 100 limit although the balance is only 50, so the refusal has
        // to come from the server.
        Device.type(withdraw, R.id.amountEdt, "60");
        Device.type(withdraw, R.id.confirmPassword, "password2");
        // 60 × 2000000 = 120000000.
        waitForQuote(withdraw, R.id.rateTxt, "60 MHR = 120000000 IRR");
        Device.click(withdraw, R.id.btnSubmit);
        // The password has a valid length, so the server is what rejects it; it reports this
        // before it looks at the balance.
        assertEquals("The password is wrong", Device.snackbar(dashboard));

        Device.type(withdraw, R.id.confirmPassword, "password1");
        Device.click(withdraw, R.id.btnSubmit);
        // The balance refusal arrives asynchronously, so the test polls the snackbar's text view
        // directly.
        Device.runUntil(() -> "Your balance is not enough for this order".equals(
                ((TextView) dashboard.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString()), 20000);
        assertTrue(user.orders.isEmpty());
        // The refused order leaves the balance at 50.
        assertEquals(50, user.balance, 0);
    }

    @Test
    public void cashWithdraw() throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, user);
        Device.click(withdrawTypes(dashboard), R.id.fourthItem);
        WithdrawCashFragment withdraw = Device.shown(dashboard, WithdrawCashFragment.class);
        // Without a USD rate the quote is refused, and Withdraw sends nothing.
        double[] usd = server.rates.remove("USD");
        Device.type(withdraw, R.id.input_amount, "10");
        Device.type(withdraw, R.id.input_password, "password1");
        // Typing triggers a quote, and its refusal appears as the missing-parameter message.
        assertEquals(withdraw.getString(R.string.custom_message_Missing_parameter), Device.snackbar(dashboard));
        Device.click(withdraw, R.id.button_submit);
        assertTrue(user.orders.isEmpty());

        server.rates.put("USD", usd);
        // The amount is typed again so that a new quote is requested now that the rate is back.
        Device.type(withdraw, R.id.input_amount, "10");
        // 98 USD for 10 MHR is 9.8 USD per MHR.
        waitForQuote(withdraw, R.id.warning_message, "10 MHR = 98 USD");

        Device.click(withdraw, R.id.button_submit);
        JsonObject order = receipt(dashboard);
        assertEquals("CASH", order.get("by").getAsString());
        assertEquals("USD", order.get("unit").getAsString());
        assertEquals(10, order.get("amount").getAsDouble(), 0);
        // 50 − 10 = 40.
        assertEquals(40, user.balance, 0);
    }

    @Test
    public void swiftWithdrawBelowThresholdShowsReceipt() throws Exception {
        JsonObject account = user.addVerifiedAccount("SWIFT", "EUR", "SWIFT account");
        // 180 EUR for 20 MHR is 9 EUR per MHR.
        DashboardActivity dashboard = withdrawBySwift("20", "20 MHR = 180 EUR");
        JsonObject order = receipt(dashboard);
        assertEquals("SWIFT", order.get("by").getAsString());
        assertEquals("EUR", order.get("unit").getAsString());
        assertEquals(account.get("_id"), order.getAsJsonObject("account").get("_id"));
        // 50 − 20 = 30.
        assertEquals(30, user.balance, 0);
    }

    @Test
    public void largeSwiftWithdrawTakesDocumentsThenShowsWithdrawReceipt() throws Exception {
        // 6000 makes 5000 affordable; at 9 EUR per MHR it quotes 45000 EUR.
        user.balance = 6000;
        user.addVerifiedAccount("SWIFT", "EUR", "SWIFT account");
        DashboardActivity dashboard = withdrawBySwift("5000", "5000 MHR = 45000 EUR");

        // Completed with no documents, once the user confirms: the receipt tells of a withdrawal.
        DocumentUploadFragment upload = Device.shown(dashboard, DocumentUploadFragment.class);
        Device.click(upload, R.id.id_submit_button);
        // Submitting with no documents starts a confirmation activity for a result, and answering
        // POSITIVE completes the order.
        IntentForResult confirm = shadowOf(dashboard).getNextStartedActivityForResult();
        shadowOf(dashboard).receiveResult(confirm.intent, Activity.RESULT_OK, new Intent().putExtra("result", "POSITIVE"));
        TransactionDetailsFragment receipt = Device.shown(dashboard, TransactionDetailsFragment.class);
        // The receipt's second status line shows the pending-withdraw text.
        assertEquals(dashboard.getString(R.string.withdraw_status_pending),
                ((TextView) receipt.requireView().findViewById(R.id.statusTextTwo)).getText().toString());
    }

    /** Home -> withdraw by SWIFT: the amount and password typed, the quote awaited, then Withdraw. */
    private DashboardActivity withdrawBySwift(String amount, String quote) throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, user);
        Device.click(withdrawTypes(dashboard), R.id.thirdItem);
        WithdrawSwiftFragment withdraw = Device.shown(dashboard, WithdrawSwiftFragment.class);
        Device.type(withdraw, R.id.amount_field, amount);
        Device.type(withdraw, R.id.password_field, "password1");
        // The SWIFT screen shows its quote in amount_text, and the test waits for it before
        // submitting.
        waitForQuote(withdraw, R.id.amount_text, quote);
        Device.click(withdraw, R.id.submit_button);
        return dashboard;
    }

    private static OrderTypeFragment withdrawTypes(DashboardActivity dashboard) {
        // The withdraw button is looked up on the activity, since it lives on the home screen.
        Device.click(dashboard.findViewById(R.id.main_withdraw_button));
        return Device.shown(dashboard, OrderTypeFragment.class);
    }

    /**
     * Any BaseFragment works; the quote is fetched asynchronously, so this polls until the view is
     * visible and its text matches exactly.
     */
    private static void waitForQuote(BaseFragment screen, int id, String quote) {
        TextView text = screen.requireView().findViewById(id);
        Device.runUntil(() -> text.isShown() && text.getText().toString().equals(quote), 20000);
    }

    /** The order the server kept, once the receipt shows it. */
    private JsonObject receipt(DashboardActivity dashboard) {
        TransactionDetailsFragment receipt = Device.shown(dashboard, TransactionDetailsFragment.class);
        // The first order the user has on the server is taken as the one just placed.
        JsonObject order = user.orders.get(0);
        // The receipt's Transaction2 must carry that order's _id, and the order must be of type
        // withdraw.
        assertEquals(order.get("_id").getAsString(), ((Transaction2) receipt.requireArguments().getParcelable("DATA")).get_id());
        assertEquals("withdraw", order.get("type").getAsString());
        return order;
    }

}
