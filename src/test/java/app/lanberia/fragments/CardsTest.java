/*
 * Drives the card shop screens end to end under Robolectric against one in-process StandInServer,
 * checking both what the UI shows and what is stored on the user's server record. Every test
 * starts from setUp, which resets the server and adds one verified user with a balance of 100. The
 * shop and cards helpers walk the dashboard from the main screen to the shop menu and then to the
 * card list, and payment opens the payment form for one product row. Tests then type, click and
 * poll through Device until a view or dialog appears, and assert on serviceOrders and balance.
 */
package app.lanberia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.activities.DialogActivity;
import app.lanberia.host.Device;
import app.lanberia.model.Currency;
import app.lanberia.server.StandInServer;

/** The shop menu, card products, card and gift-card orders, my cards and card history. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    /**
     * Comes from StandInServer.get(), so it is one shared server, and its state would carry from
     * test to test without the reset in setUp.
     */
    StandInServer server;
    StandInServer.User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        // Must run before addUser, or users and orders left by an earlier test would still be
        // visible.
        server.reset();
        user = server.addUser("09121234567", "password1");
        user.verified = true;
        // This balance is the base the order tests subtract from, as in 100 - 6.13.
        user.balance = 100;
    }

    @Test
    public void shopMenuOpensEachScreen() throws Exception {
        DashboardActivity dashboard = shop();
        HomeMenuFragment menu = Device.shown(dashboard, HomeMenuFragment.class);
        Device.click(menu, R.id.home_menu_card_view_product);
        OrderBookPurchaseFragment books = Device.shown(dashboard, OrderBookPurchaseFragment.class);
        // The product and link tiles open the same fragment type, so only the subtitle tells them
        // apart.
        assertEquals(books.getString(R.string.in_this_entry), text(books, R.id.tv_subTitle));

        // Each branch goes back before its next click, and the menu is looked up again through
        // Device.shown each time.
        dashboard.onBackPressed();
        Device.click(Device.shown(dashboard, HomeMenuFragment.class), R.id.home_menu_card_view_link);
        OrderBookPurchaseFragment links = Device.shown(dashboard, OrderBookPurchaseFragment.class);
        assertEquals(links.getString(R.string.purchase_transaction), text(links, R.id.tv_subTitle));

        dashboard.onBackPressed();
        Device.click(Device.shown(dashboard, HomeMenuFragment.class), R.id.home_menu_card_view_credit);
        Device.shown(dashboard, RialGiftCardFragment.class);
        dashboard.onBackPressed();
        Device.click(Device.shown(dashboard, HomeMenuFragment.class), R.id.home_menu_card_view_card);
        Device.shown(dashboard, CardProductsFragment.class);
    }

    @Test
    public void productDetailsAndOrder() throws Exception {
        DashboardActivity dashboard = cards();
        CardProductsFragment products = Device.shown(dashboard, CardProductsFragment.class);
        // Row 0 is the virtual gift card, which matches the giftVirtual type that
        // orderNewCardWithLiveQuote orders from the same row.
        View virtual = row(products.productList, 0);
        Device.click(virtual.findViewById(R.id.attachmentContainer));
        // The details screen is a started DialogActivity intent, not a fragment, so it is read
        // from the shadow's queue of started activities.
        Intent details = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(products.getString(R.string.card_description_3), details.getStringExtra("DESCRIPTION"));

        // The button on the same row leads to the payment form instead of the details.
        Device.click(virtual.findViewById(R.id.attachmentButton));
        CreditCardPaymentFragment payment = Device.shown(dashboard, CreditCardPaymentFragment.class);
        assertEquals(products.getString(R.string.gift_photo), payment.titleView.getText().toString());
    }

    @Test
    public void orderNewCardWithLiveQuote() throws Exception {
        DashboardActivity dashboard = cards();
        CreditCardPaymentFragment payment = payment(dashboard, 0);
        // A virtual gift card of 50 USD, with its 10 USD issue fee, at 9.8 USD for one MHR.
        Device.type(payment, R.id.edt_amount, "50");
        // The quote arrives asynchronously in errorText. With the figures above, 60 USD / 9.8 is
        // about 6.122, and the expected 6.13 shows the quote rounded up to two places.
        Device.runUntil(() -> payment.errorText.isShown(), 10000);
        assertEquals("6.13 MHR", payment.errorText.getText().toString());

        Device.type(payment, R.id.edt_pass, "password1");
        Device.click(payment, R.id.bt_continue);
        Dialog success = dialog(R.id.txt_subtitle);
        assertEquals(payment.getString(R.string.title_dialog_success_transaction), text(success, R.id.txt_subtitle));
        // Index 0 holds the new order because setUp leaves serviceOrders empty.
        JsonObject card = user.serviceOrders.get(0);
        assertEquals("creditcard", card.get("service").getAsString());
        assertEquals("giftVirtual", card.get("type").getAsString());
        assertEquals(50, card.get("amount").getAsDouble(), 0);
        // Only the quoted 6.13 MHR is taken from the balance, and the tolerance absorbs
        // floating-point error.
        assertEquals(100 - 6.13, user.balance, 1e-9);

        // On this success dialog, bt_open_history leads back to the product list.
        Device.click(success.findViewById(R.id.bt_open_history));
        Device.shown(dashboard, CardProductsFragment.class);
    }

    @Test
    public void cardAmountMustBeAMultipleOfItsStep() throws Exception {
        CreditCardPaymentFragment payment = payment(cards(), 0);
        // The bounds and step passed to the message below are 25, 500 and 25, and 60 is not a
        // multiple of 25.
        Device.type(payment, R.id.edt_amount, "60");
        Device.type(payment, R.id.edt_pass, "password1");
        Device.click(payment, R.id.bt_continue);
        TextInputLayout amount = payment.requireView().findViewById(R.id.layout_amount);
        assertEquals(payment.getString(R.string.create_ticket_D_A1, "25", "500", "25"), amount.getError().toString());
        // Lets the app run briefly, so any order request it had wrongly sent would have reached
        // the server before the check below.
        Device.runUntil(() -> true, 200);
        assertTrue(user.serviceOrders.isEmpty());
    }

    @Test
    public void shortfallOpensTopUpInMhr() throws Exception {
        // A balance of 1 is below the 6.13 MHR quote for a 50 USD card, which forces the shortfall
        // path.
        user.balance = 1;
        CreditCardPaymentFragment payment = payment(cards(), 0);
        Device.type(payment, R.id.edt_amount, "50");
        Device.runUntil(() -> payment.errorText.isShown(), 10000);
        Device.type(payment, R.id.edt_pass, "password1");
        Device.click(payment, R.id.bt_continue);
        Dialog shortfall = dialog(R.id.txt_subtitle);
        assertEquals(payment.getString(R.string.report_text_restrict_alert), text(shortfall, R.id.txt_subtitle));

        // The same button id that opens history after a success opens the top-up screen here.
        Device.click(shortfall.findViewById(R.id.bt_open_history));
        DepositFragment deposit = Device.shown(payment.requireActivity(), DepositFragment.class);
        // The deposit form is prefilled with exactly the quoted price, in MHR.
        assertEquals("6.13", deposit.amountEditText.getEnglishText());
        assertEquals("MHR", ((Currency) ((Spinner) deposit.currencySpinner).getSelectedItem()).getSymbol());
        assertTrue(user.serviceOrders.isEmpty());
        // The balance is untouched because no order was placed.
        assertEquals(1, user.balance, 0);
    }

    @Test
    public void unverifiedUserCannotOrder() throws Exception {
        user.verified = false;
        CreditCardPaymentFragment payment = payment(cards(), 0);
        assertFalse(payment.submitButton.isEnabled());
        // For an unverified user the test expects this notice to be shown, together with the
        // disabled submit button.
        assertTrue(payment.requireView().findViewById(R.id.txt_no_network).isShown());
    }

    @Test
    public void buyRialGiftCard() throws Exception {
        DashboardActivity dashboard = shop();
        Device.click(Device.shown(dashboard, HomeMenuFragment.class), R.id.home_menu_card_view_credit);
        RialGiftCardFragment gift = Device.shown(dashboard, RialGiftCardFragment.class);
        // The first tile's quote comes by itself: 5 million Toman at 200,000 Toman for one MHR.
        Device.runUntil(() -> "25.0 MHR".equals(gift.rateText.getText().toString()), 10000);

        // Row 2 quotes 100.0 MHR, which at 200,000 Toman per MHR is 20,000,000 Toman and uses the
        // whole balance of 100.
        Device.click(row(gift.priceList, 2));
        Device.runUntil(() -> "100.0 MHR".equals(gift.rateText.getText().toString()), 10000);
        Device.type(gift, R.id.confirmPwdEditText, "password1");
        Device.click(gift, R.id.submitBtn);
        Dialog success = dialog(R.id.small_title_text);
        assertEquals(gift.getString(R.string.gift_card_purchase_successful), text(success, R.id.small_title_text));
        assertEquals("rialcard", user.serviceOrders.get(0).get("service").getAsString());
        assertEquals(20000000, user.serviceOrders.get(0).get("amount").getAsDouble(), 0);
        assertEquals(0, user.balance, 1e-9);
    }

    @Test
    public void rechargeFromMyCards() throws Exception {
        // The order is seeded before the dashboard opens, so the card list loads it.
        JsonObject card = order("creditcard", "travelCard", 500);
        DashboardActivity dashboard = cards();
        // buttonLeft on the product list opens the user's own cards.
        Device.click(Device.shown(dashboard, CardProductsFragment.class), R.id.buttonLeft);
        MyCreditCardsFragment mine = Device.shown(dashboard, MyCreditCardsFragment.class);
        View item = row(mine.cardList, 0);
        // The row shows the number from the cardInfo that order() stored.
        assertTrue(((TextView) item.findViewById(R.id.actionImageTitleText)).getText().toString().contains("4111222233334444"));

        // The button on a my-cards row opens the payment form as a recharge of that card.
        Device.click(item.findViewById(R.id.attachmentButton));
        CreditCardPaymentFragment payment = Device.shown(dashboard, CreditCardPaymentFragment.class);
        Device.type(payment, R.id.edt_amount, "200");
        Device.type(payment, R.id.edt_pass, "password1");
        Device.click(payment, R.id.bt_continue);
        dialog(R.id.txt_subtitle);
        // Index 1, because the seeded card sits at index 0, and the recharge links back to it by
        // its _id.
        JsonObject recharge = user.serviceOrders.get(1);
        assertEquals(card.get("_id").getAsString(), recharge.get("recharge").getAsString());
        // 20.41 matches 200 / 9.8 (about 20.408) taken to two places, with no issue fee added,
        // unlike a new card.
        assertEquals(100 - 20.41, user.balance, 1e-9);
    }

    @Test
    public void noCardsShowsEmptyView() throws Exception {
        DashboardActivity dashboard = cards();
        Device.click(Device.shown(dashboard, CardProductsFragment.class), R.id.buttonLeft);
        MyCreditCardsFragment mine = Device.shown(dashboard, MyCreditCardsFragment.class);
        // With no orders seeded, the list shows its empty text instead of rows.
        Device.runUntil(() -> mine.emptyText.isShown(), 10000);
    }

    @Test
    public void cardAndGiftCardHistories() throws Exception {
        order("creditcard", "giftPhysical", 100);
        // A rial card is stored with a null type, which addProperty stores as a JSON null.
        order("rialcard", null, 10000000);
        DashboardActivity dashboard = cards();
        // buttonRight on the product list opens the card order history.
        Device.click(Device.shown(dashboard, CardProductsFragment.class), R.id.buttonRight);
        CreditCardHistoryFragment cards = Device.shown(dashboard, CreditCardHistoryFragment.class);
        Device.runUntil(() -> cards.historyList.isShown(), 10000);
        // Row 0 shows the product name of the creditcard order in its amount field, not a figure.
        assertEquals(cards.getString(R.string.gift_card_product_name_1), text(row(cards.historyList, 0), R.id.amountText));

        // The reports menu opens the gift-card history so.
        dashboard.showFragment(new RialCardReportFragment(), true);
        RialCardReportFragment gifts = Device.shown(dashboard, RialCardReportFragment.class);
        Device.runUntil(() -> gifts.reportRecyclerView.isShown(), 10000);
        // The rial card row is expected to start with the raw amount 10000000 followed by a space.
        assertTrue(text(row(gifts.reportRecyclerView, 0), R.id.typeText).startsWith("10000000 "));
    }

    /** A card the user ordered before, as the server keeps it. */
    private JsonObject order(String service, String type, double amount) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", "card" + user.serviceOrders.size());
        o.addProperty("service", service);
        o.addProperty("type", type);
        o.addProperty("status", "SUCCESS");
        o.addProperty("amount", amount);
        o.addProperty("createdAt", "2026-01-02T10:00:00+0000");
        JsonObject info = new JsonObject();
        info.addProperty("number", "4111222233334444");
        info.addProperty("exp", "01/29");
        o.add("cardInfo", info);
        user.serviceOrders.add(o);
        return o;
    }

    /**
     * Logs the user into a dashboard and opens the shop menu from the main screen.
     */
    private DashboardActivity shop() throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, user);
        Device.click(Device.shown(dashboard, MainFragment.class), R.id.main_services_button);
        return dashboard;
    }

    /**
     * Continues from shop() into the card product list.
     */
    private DashboardActivity cards() throws Exception {
        DashboardActivity dashboard = shop();
        Device.click(Device.shown(dashboard, HomeMenuFragment.class), R.id.home_menu_card_view_card);
        return dashboard;
    }

    /**
     * product is the row position in the product list, and clicking that row's button opens the
     * payment form.
     */
    private static CreditCardPaymentFragment payment(DashboardActivity dashboard, int product) {
        CardProductsFragment products = Device.shown(dashboard, CardProductsFragment.class);
        Device.click(row(products.productList, product).findViewById(R.id.attachmentButton));
        return Device.shown(dashboard, CreditCardPaymentFragment.class);
    }

    /**
     * Polls up to 10000 ms for the list to bind a holder at this position, because rows only
     * appear after the adapter has data.
     */
    private static View row(RecyclerView list, int position) {
        Device.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the app until a dialog holding the view shows. */
    private static Dialog dialog(int id) {
        // The latest dialog may be an older or dismissed one, so it must also be showing and hold
        // the wanted view.
        Device.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null, 10000);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * parent may be a Dialog, a View or a Fragment, and the view found must be a TextView.
     */
    private static String text(Object parent, int id) {
        View view = parent instanceof Dialog ? ((Dialog) parent).findViewById(id)
                : parent instanceof View ? ((View) parent).findViewById(id) : ((androidx.fragment.app.Fragment) parent).requireView().findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
