package app.lanberia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the stand-in backend (see StandInServer): card, gift card, book and product orders.
 * Cards and gift cards are paid from the balance when ordered, at the currency's withdraw rate
 * (what one MHR pays); a book or product order waits until the shop prices it (a purchaseInfo
 * with logisticOptions on the order), and is paid by its purchase call.
 */
final class ServicesApi extends Api {

    static final List<String> CARDS = Arrays.asList("creditcard", "rialcard");
    static final List<String> PRODUCTS = Arrays.asList("purchasebook", "purchaseproduct");

    /** The cards the shop issues: issue fee, least and most charge, step, currency. */
    static final Map<String, Object[]> CARD_TYPES = new HashMap<>();

    static {
        CARD_TYPES.put("giftVirtual", new Object[]{10, 25, 500, 25, "USD"});
        CARD_TYPES.put("giftPhysical", new Object[]{20, 50, 1000, 50, "USD"});
        CARD_TYPES.put("travelCard", new Object[]{80, 100, 5000, 100, "USD"});
        CARD_TYPES.put("travelCardByName", new Object[]{180, 100, 150000, 100, "USD"});
        CARD_TYPES.put("travelCardByNameEUR", new Object[]{155, 113, 33715, 100, "EUR"});
        // Rial gift cards, in Toman: 5 to 50 million, by the million.
        CARD_TYPES.put("", new Object[]{0, 5000000, 50000000, 1000000, "IRT"});
    }

    ServicesApi(StandInServer server) {
        super(server);
    }

    @Override
    MockResponse answer(Call call) {
        String[] list = call.match("GET", "order/service/{svc}");
        String[] quote = call.match("GET", "order/service/{svc}/rate-info");
        String[] order = call.match("POST", "order/service/{svc}");
        String[] purchase = call.match("POST", "order/service/{svc}/{id}/purchase");
        String[] cancel = call.match("POST", "order/service/{id}/cancel");
        if (!(list != null && (CARDS.contains(list[0]) || PRODUCTS.contains(list[0]))
                || quote != null && CARDS.contains(quote[0])
                || order != null && (CARDS.contains(order[0]) || PRODUCTS.contains(order[0]))
                || purchase != null && PRODUCTS.contains(purchase[0])
                || cancel != null && (call.user == null || find(call.user, cancel[0], null) != null))) {
            return null;
        }
        if (call.user == null) {
            return noSession();
        }
        if (list != null) {
            JsonArray orders = new JsonArray();
            for (int i = call.user.serviceOrders.size() - 1; i >= 0; i--) {
                JsonObject o = call.user.serviceOrders.get(i);
                if (o.get("service").getAsString().equals(list[0])) {
                    orders.add(o);
                }
            }
            JsonObject page = new JsonObject();
            page.addProperty("Total", orders.size());
            page.add("Result", orders);
            return ok(page);
        }
        if (quote != null) {
            Object cost = cost(call.user, quote[0], call.query);
            if (cost instanceof MockResponse) {
                return (MockResponse) cost;
            }
            JsonObject info = new JsonObject();
            info.addProperty("amount", (Double) cost);
            info.addProperty("message", cost + " MHR");
            return ok(info);
        }
        if (order != null) {
            return CARDS.contains(order[0]) ? orderCard(call, order[0]) : orderProduct(call, order[0]);
        }
        if (purchase != null) {
            return purchase(call, find(call.user, purchase[1], purchase[0]));
        }
        JsonObject o = find(call.user, cancel[0], null);
        if (!o.get("status").getAsString().contains("PENDING")) {
            return error(400, "ORDER_NOT_CANCELABLE");
        }
        o.addProperty("status", "CANCEL");
        o.addProperty("modifiedAt", StandInServer.date(System.currentTimeMillis()));
        return ok(o);
    }

    /** The price in MHR of a card order (type, recharge, amount), or the error reply. */
    private Object cost(StandInServer.User user, String service, Map<String, String> fields) {
        String type = service.equals("rialcard") ? "" : fields.get("type");
        String recharge = fields.get("recharge");
        if (blank(fields.get("amount")) || type == null) {
            return error(400, "MISSING_PARAM");
        }
        if (!blank(recharge)) {
            JsonObject card = find(user, recharge, service);
            if (card == null || !card.get("type").getAsString().equals(type)) {
                return error(404, "NOT_FOUND");
            }
        }
        Object[] product = CARD_TYPES.get(type);
        double amount;
        try {
            amount = Double.parseDouble(fields.get("amount"));
        } catch (NumberFormatException e) {
            return error(400, "ORDER_AMOUNT_INVALID");
        }
        if (product == null || amount < (Integer) product[1] || amount > (Integer) product[2]
                || amount % (Integer) product[3] != 0) {
            return error(400, "ORDER_AMOUNT_INVALID");
        }
        double price = amount + (blank(recharge) ? (Integer) product[0] : 0);
        // Toman are tenths of a Rial.
        double rate = product[4].equals("IRT") ? server.rates.get("IRR")[1] / 10 : server.rates.get(product[4])[1];
        return Math.ceil(price / rate * 100) / 100;
    }

    private MockResponse orderCard(Call call, String service) {
        MockResponse refused = check(call.user, call.form.get("pass"));
        if (refused != null) {
            return refused;
        }
        Object cost = cost(call.user, service, call.form);
        if (cost instanceof MockResponse) {
            return (MockResponse) cost;
        }
        if (call.user.balance < (Double) cost) {
            return error(400, "ORDER_INSUFFICIENT_FUNDS");
        }
        call.user.balance -= (Double) cost;
        String recharge = call.form.get("recharge");
        JsonObject o = newOrder(service);
        o.addProperty("status", "SUCCESS");
        o.addProperty("amount", Double.parseDouble(call.form.get("amount")));
        o.addProperty("unit", (String) CARD_TYPES.get(service.equals("rialcard") ? "" : call.form.get("type"))[4]);
        o.addProperty("by", "MHR");
        JsonObject rateInfo = new JsonObject();
        rateInfo.addProperty("amount", (Double) cost);
        rateInfo.addProperty("message", cost + " MHR");
        o.add("rateInfo", rateInfo);
        if (service.equals("creditcard")) {
            o.addProperty("type", call.form.get("type"));
        }
        if (!blank(recharge)) {
            o.addProperty("recharge", recharge);
            o.add("cardInfo", find(call.user, recharge, service).get("cardInfo"));
        } else {
            JsonObject card = new JsonObject();
            card.addProperty("number", digits(16));
            card.addProperty("cvc", digits(3));
            card.addProperty("exp", String.format("%02d/%02d", 1 + server.random.nextInt(12),
                    java.time.Year.now().getValue() % 100 + 3));
            o.add("cardInfo", card);
        }
        call.user.serviceOrders.add(o);
        return ok(o);
    }

    private MockResponse orderProduct(Call call, String service) {
        String link = call.form.get("link");
        String quantity = call.form.get("quantity");
        if (blank(link) || blank(quantity)) {
            return error(400, "MISSING_PARAM");
        }
        if (!call.user.verified) {
            return error(403, "ORDER_CUSTOMER_NOT_VERIFIED");
        }
        if (!link.matches("(?i)^https?://\\S+") || !quantity.matches("[1-9][0-9]*")) {
            return error(400, "ORDER_AMOUNT_INVALID");
        }
        JsonObject o = newOrder(service);
        o.addProperty("status", "PENDING");
        o.addProperty("link", link);
        o.addProperty("quantity", Integer.parseInt(quantity));
        call.user.serviceOrders.add(o);
        return ok(o);
    }

    /** Pays a priced product order with the delivery option the app picked. */
    private MockResponse purchase(Call call, JsonObject o) {
        if (o == null) {
            return error(404, "NOT_FOUND");
        }
        String option = call.form.get("logisticOption");
        JsonObject info = o.getAsJsonObject("purchaseInfo");
        if (blank(option)) {
            return error(400, "MISSING_PARAM");
        }
        JsonArray options = info == null ? new JsonArray() : info.getAsJsonArray("logisticOptions");
        int index = Integer.parseInt(option);
        if (index < 0 || index >= options.size() || !o.get("status").getAsString().contains("PENDING")) {
            return error(400, "ORDER_AMOUNT_INVALID");
        }
        JsonObject chosen = options.get(index).getAsJsonObject();
        double cost = info.get("productPrice").getAsDouble() + chosen.get("customsCost").getAsDouble()
                + chosen.get("transportCost").getAsDouble();
        if (call.user.balance < cost) {
            return error(400, "ORDER_INSUFFICIENT_FUNDS");
        }
        call.user.balance -= cost;
        for (JsonElement each : options) {
            each.getAsJsonObject().addProperty("isChecked", each == chosen);
        }
        o.addProperty("status", "SUCCESS");
        o.addProperty("modifiedAt", StandInServer.date(System.currentTimeMillis()));
        return ok(o);
    }

    /** The reply that refuses a paid order for its password or the user's verification, or null. */
    private MockResponse check(StandInServer.User user, String pass) {
        if (blank(pass)) {
            return error(400, "MISSING_PARAM");
        }
        if (!StandInServer.hash(pass).equals(user.passwordHash)) {
            return error(400, "BAD_PASS");
        }
        if (!user.verified) {
            return error(403, "ORDER_CUSTOMER_NOT_VERIFIED");
        }
        return null;
    }

    private JsonObject newOrder(String service) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", server.newId());
        o.addProperty("service", service);
        String now = StandInServer.date(System.currentTimeMillis());
        o.addProperty("createdAt", now);
        o.addProperty("modifiedAt", now);
        return o;
    }

    /** The user's order of this area with the id (and of the service, when given), or null. */
    private static JsonObject find(StandInServer.User user, String id, String service) {
        for (JsonObject o : user.serviceOrders) {
            String s = o.get("service").getAsString();
            if (o.get("_id").getAsString().equals(id) && (service == null ? CARDS.contains(s)
                    || PRODUCTS.contains(s) : s.equals(service))) {
                return o;
            }
        }
        return null;
    }

    private String digits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) {
            digits.append(server.random.nextInt(10));
        }
        return digits.toString();
    }
}
