package app.lanberia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/** Part of the stand-in backend (see StandInServer): the histories of transfers, deposits and withdrawals, and single orders. */
final class ReportsApi extends Api {

    ReportsApi(StandInServer server) {
        super(server);
    }

    @Override
    MockResponse answer(Call call) {
        if (call.is("GET", "transactions")) {
            return call.user == null ? noSession() : page(call, call.user.transfers, "timestamp");
        }
        String[] history = call.match("GET", "order/{type}");
        if (history != null && isOrderType(history[0])) {
            return call.user == null ? noSession() : page(call, orders(call.user, history[0]), "createdAt");
        }
        String[] one = call.match("GET", "order/{type}/{id}");
        if (one != null && isOrderType(one[0])) {
            if (call.user == null) {
                return noSession();
            }
            for (JsonObject order : orders(call.user, one[0])) {
                if (one[1].equals(order.get("_id").getAsString())) {
                    return ok(order);
                }
            }
            return error(404, "NOT_FOUND");
        }
        return null;
    }

    private static boolean isOrderType(String type) {
        return type.equals("withdraw") || type.equals("deposit");
    }

    /** The user's orders of that type. */
    private static List<JsonObject> orders(StandInServer.User user, String type) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : user.orders) {
            if (type.equals(order.get("type").getAsString())) {
                orders.add(order);
            }
        }
        return orders;
    }

    /** The records, newest first, from offset on, at most limit of them, with their total (the PagedResult shape). */
    private MockResponse page(Call call, List<JsonObject> records, String timeField) {
        String limit = call.query.get("limit");
        String offset = call.query.get("offset");
        if (blank(limit) || blank(offset)) {
            return error(400, "MISSING_PARAM");
        }
        List<JsonObject> sorted = new ArrayList<>(records);
        sorted.sort(Comparator.comparingLong((JsonObject record) -> record.get(timeField).getAsLong()).reversed());
        JsonArray result = new JsonArray();
        int from = Integer.parseInt(offset);
        for (int i = from; i < sorted.size() && i < from + Integer.parseInt(limit); i++) {
            result.add(sorted.get(i));
        }
        JsonObject paged = new JsonObject();
        paged.addProperty("Total", sorted.size());
        paged.add("Result", result);
        return ok(paged);
    }
}
