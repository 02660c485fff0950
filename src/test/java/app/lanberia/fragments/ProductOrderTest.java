/*
 * Tests ordering books and products by link and what happens to those orders afterwards: placing
 * one, refusing a link without a scheme, opening details from the history, paying with a chosen
 * delivery option, topping up on a shortfall and cancelling. order() puts orders straight into
 * user.serviceOrders, and the assertions read that same list and user.balance, so the server's
 * user is both the test's input and its outcome. Navigation is chained: linkScreen goes from home
 * through the services menu to a tile, history() goes on to the history list, and details() opens
 * its first row. row() and dialog() wait because lists and dialogs appear asynchronously.
 */
package app.lanberia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.host.Device;
import app.lanberia.model.Currency;
import app.lanberia.server.StandInServer;

/** Book and product orders by link, their history, payment and cancel. */
@RunWith(RobolectricTestRunner.class)
public class ProductOrderTest {

    StandInServer server;
    StandInServer.User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        server.reset();
        user = server.addUser("09121234567", "password1");
        // The user is verified and holds 200; the tests that pay set their own balance where 200
        // would not fit the case.
        user.verified = true;
        user.balance = 200;
    }

    @Test
    public void orderBookByLink() throws Exception {
        // The product tile of the services menu leads to the same order fragment as the link tile.
        DashboardActivity dashboard = linkScreen(R.id.home_menu_card_view_product);
        OrderBookPurchaseFragment order = Device.shown(dashboard, OrderBookPurchaseFragment.class);
        Device.type(order, R.id.input_link, "https://books.example/item/12");
        Device.type(order, R.id.input_amount, "2");
        Device.click(order, R.id.btn_submit);
        // Waits for the latest dialog to be the one holding the success message rather than taking
        // whatever dialog is on screen.
        Dialog success = dialog(R.id.tv_successful_message);
        assertEquals(order.getString(R.string.successful_purchased),
                ((TextView) success.findViewById(R.id.tv_successful_message)).getText().toString());
        // The first order on the server is the one this form placed; its service, link and
        // quantity come straight from the form, with the amount text "2" stored as the integer 2.
        JsonObject placed = user.serviceOrders.get(0);
        assertEquals("purchasebook", placed.get("service").getAsString());
        assertEquals("https://books.example/item/12", placed.get("link").getAsString());
        assertEquals(2, placed.get("quantity").getAsInt());

        // The success dialog's button leads back to the services menu.
        Device.click(success.findViewById(R.id.btn_try_again));
        Device.shown(dashboard, HomeMenuFragment.class);
    }

    @Test
    public void linkWithoutSchemeIsRefused() throws Exception {
        OrderBookPurchaseFragment order = Device.shown(linkScreen(R.id.home_menu_card_view_link), OrderBookPurchaseFragment.class);
        // The link lacks a scheme, so the form must refuse it before anything is sent.
        Device.type(order, R.id.input_link, "shop.example/item/12");
        Device.click(order, R.id.btn_submit);
        TextInputLayout link = order.requireView().findViewById(R.id.layout_link);
        assertEquals(order.getString(R.string.please_enter_valid_link), link.getError().toString());
        // An always-true wait; the check after it expects the refused link to have placed no order
        // on the server.
        Device.runUntil(() -> true, 200);
        assertTrue(user.serviceOrders.isEmpty());
    }

    @Test
    public void historyOpensOrderDetails() throws Exception {
        // An order without purchaseInfo has no price, so its details show the link but hide the
        // payment part.
        order("purchaseproduct", "PENDING", false);
        PurchaseHistoryFragment history = history();
        View row = row(history.historyList, 0);
        Device.click(row.findViewById(R.id.root));
        OrderWithLinkDetailsFragment details = Device.shown(history.requireActivity(), OrderWithLinkDetailsFragment.class);
        assertEquals("https://shop.example/p/1", ((TextView) details.requireView().findViewById(R.id.linkText)).getText().toString());
        // Not priced yet: nothing to pay.
        assertFalse(details.contentLayout.isShown());
    }

    @Test
    public void payWithChosenDelivery() throws Exception {
        user.balance = 300;
        // Two priced orders, so paying the first leaves a second to check the default delivery
        // option with.
        order("purchaseproduct", "PENDING", true);
        order("purchaseproduct", "PENDING", true);
        PurchaseHistoryFragment history = history();
        OrderWithLinkDetailsFragment details = details(history);
        // The delivery options are rows of the deliveryDate list; position 1 is the second option,
        // with transport 30 and customs 20.
        Device.click(row(details.requireView().findViewById(R.id.deliveryDate), 1).findViewById(R.id.radioContainer));
        Device.click(details.requireView().findViewById(R.id.purchaseButton));
        // 100 for the product, 20 customs and 30 transport by the second option.
        Device.runUntil(() -> user.balance == 300 - 150, 10000);
        // After payment the history's first row shows the success status.
        Device.runUntil(() -> history.getString(R.string.activity_order_status_details_success)
                .equals(text(row(history.historyList, 0), R.id.type)), 10000);

        // The next order's sheet starts on its first option, shown checked: 5 transport.
        Device.click(row(history.historyList, 1).findViewById(R.id.root));
        OrderWithLinkDetailsFragment next = Device.shown(history.requireActivity(), OrderWithLinkDetailsFragment.class);
        Device.click(next.requireView().findViewById(R.id.purchaseButton));
        Device.runUntil(() -> user.balance == 150 - 125, 10000);
    }

    @Test
    public void shortfallOpensTopUpInMhr() throws Exception {
        // A balance of 10 cannot cover 125, so paying must open the shortfall dialog instead of
        // charging.
        user.balance = 10;
        order("purchaseproduct", "PENDING", true);
        OrderWithLinkDetailsFragment details = details(history());
        DashboardActivity dashboard = (DashboardActivity) details.requireActivity();
        Device.click(details.requireView().findViewById(R.id.purchaseButton));
        Dialog shortfall = dialog(R.id.msgText);
        assertEquals(dashboard.getString(R.string.activity_order_payment_dialog_balance),
                ((TextView) shortfall.findViewById(R.id.msgText)).getText().toString());

        // The dialog's apply button opens the deposit screen.
        Device.click(shortfall.findViewById(R.id.applyButton));
        DepositFragment deposit = Device.shown(dashboard, DepositFragment.class);
        // The top-up amount is the full price of 125, not the 115 missing, and it is set in MHR.
        assertEquals("125.0", deposit.amountEditText.getEnglishText());
        assertEquals("MHR", ((Currency) deposit.currencySpinner.getSelectedItem()).getSymbol());
        // Nothing is charged while the deposit screen is open.
        assertEquals(10, user.balance, 0);
    }

    @Test
    public void cancelOrder() throws Exception {
        // placed is the same object the server holds, so its status changes as soon as the server
        // cancels the order.
        JsonObject placed = order("purchaseproduct", "PENDING", true);
        PurchaseHistoryFragment history = history();
        OrderWithLinkDetailsFragment details = details(history);
        Device.click(details.requireView().findViewById(R.id.cancelButton));
        Device.runUntil(() -> "CANCEL".equals(placed.get("status").getAsString()), 10000);
        // The list still holds the single order, now shown with the cancelled status.
        Device.runUntil(() -> history.adapter.getItemCount() == 1 && history.getString(R.string.activity_order_status_details_canceled)
                .equals(text(row(history.historyList, 0), R.id.type)), 10000);
        // Cancelling an unpaid order leaves the balance at 200.
        assertEquals(200, user.balance, 0);
    }

    /** An order the user placed before; priced, it carries the shop's price and delivery options. */
    private JsonObject order(String service, String status, boolean priced) {
        JsonObject o = new JsonObject();
        // Ids follow the list size, order0, order1 and so on, which keeps them unique as long as
        // orders are only added here.
        o.addProperty("_id", "order" + user.serviceOrders.size());
        o.addProperty("service", service);
        o.addProperty("status", status);
        o.addProperty("link", "https://shop.example/p/1");
        o.addProperty("quantity", 1);
        o.addProperty("createdAt", "2026-01-02T10:00:00+0000");
        // Priced orders carry a product price of 100 and two delivery options, (5 transport, 20
        // customs) first and (30, 20) second; the payment tests depend on these figures.
        if (priced) {
            JsonArray options = new JsonArray();
            options.add(option("5", "20", "3"));
            options.add(option("30", "20", "1"));
            JsonObject info = new JsonObject();
            info.addProperty("productPrice", "100");
            info.add("logisticOptions", options);
            o.add("purchaseInfo", info);
        }
        user.serviceOrders.add(o);
        return o;
    }

    private static JsonObject option(String transport, String customs, String days) {
        JsonObject option = new JsonObject();
        option.addProperty("transportCost", transport);
        option.addProperty("customsCost", customs);
        option.addProperty("days", days);
        return option;
    }

    /**
     * Opens a fresh dashboard and taps the given tile of the services menu; each call builds a new
     * dashboard.
     */
    private DashboardActivity linkScreen(int tile) throws Exception {
        DashboardActivity dashboard = Device.dashboard(server, user);
        Device.click(Device.shown(dashboard, MainFragment.class), R.id.main_services_button);
        Device.click(Device.shown(dashboard, HomeMenuFragment.class), tile);
        return dashboard;
    }

    private PurchaseHistoryFragment history() throws Exception {
        DashboardActivity dashboard = linkScreen(R.id.home_menu_card_view_link);
        // tv_swap_link on the order form switches it to the history list.
        Device.click(Device.shown(dashboard, OrderBookPurchaseFragment.class), R.id.tv_swap_link);
        return Device.shown(dashboard, PurchaseHistoryFragment.class);
    }

    private static OrderWithLinkDetailsFragment details(PurchaseHistoryFragment history) {
        Device.click(row(history.historyList, 0).findViewById(R.id.root));
        return Device.shown(history.requireActivity(), OrderWithLinkDetailsFragment.class);
    }

    private static View row(RecyclerView list, int position) {
        // The row exists only once the list has laid it out, so this waits for it; if it never
        // appears, the next line throws a NullPointerException.
        Device.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the app until a dialog holding the view shows. */
    private static Dialog dialog(int id) {
        // All three conditions are needed: a dialog from an earlier step may still be the latest
        // one, or may no longer be showing.
        Device.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null, 10000);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
