package app.lanberia.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the stand-in backend (see StandInServer): transfers between wallets and payment
 * requests. A user is found by phone or wallet address; a transfer moves MHR from the session's
 * user to the wallet it names and records it in both users' transfers; a payment request is a JWT
 * signed like the session tokens, carrying the payee's name, wallet address and the amount.
 */
final class TransferApi extends Api {

    TransferApi(StandInServer server) {
        super(server);
    }

    @Override
    MockResponse answer(Call call) {
        if (call.is("GET", "whois")) {
            if (call.user == null) {
                return noSession();
            }
            String phone = call.query.get("phone");
            String address = call.query.get("address");
            if (blank(phone) && blank(address)) {
                return error(400, "MISSING_PARAM");
            }
            StandInServer.User found = blank(phone) ? byAddress(address) : server.users.get(phone);
            if (found == null) {
                return error(404, "WHOIS_NORESULT");
            }
            return ok(profile(found));
        }
        if (call.is("POST", "transfer")) {
            if (call.user == null) {
                return noSession();
            }
            JsonObject request = call.json();
            String to = string(request, "to");
            String pass = string(request, "pass");
            double amount = amount(string(request, "amount"));
            if (blank(to) || blank(pass)) {
                return error(400, "MISSING_PARAM");
            }
            if (!StandInServer.hash(pass).equals(call.user.passwordHash)) {
                return error(400, "BAD_PASS");
            }
            StandInServer.User receiver = byAddress(to);
            if (receiver == null || receiver == call.user) {
                return error(400, "TRANSFER_BADRECEIVER");
            }
            if (!receiver.verified) {
                return error(400, "RECEIVER_NOT_VERIFIED");
            }
            if (!(amount > 0)) {
                return error(400, "ORDER_AMOUNT_INVALID");
            }
            if (amount > call.user.balance) {
                return error(400, "TRANSFER_INSUFFICIENT");
            }
            call.user.balance -= amount;
            receiver.balance += amount;
            String id = server.newId();
            long now = System.currentTimeMillis();
            JsonObject sent = transfer(id, now, true, amount, receiver);
            call.user.transfers.add(sent);
            receiver.transfers.add(transfer(id, now, false, amount, call.user));
            return ok(sent);
        }
        if (call.is("GET", "payment-info")) {
            if (call.user == null) {
                return noSession();
            }
            double amount = amount(call.query.get("amount"));
            if (!(amount > 0)) {
                return error(400, "ORDER_AMOUNT_INVALID");
            }
            JsonObject payload = new JsonObject();
            payload.addProperty("name", name(call.user));
            payload.addProperty("address", call.user.walletAddress);
            payload.addProperty("amount", call.query.get("amount"));
            payload.addProperty("timestamp", StandInServer.date(System.currentTimeMillis()));
            String body = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + b64(payload.toString());
            return ok(body + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(server.sign(body)));
        }
        return null;
    }

    private StandInServer.User byAddress(String address) {
        for (StandInServer.User user : server.users.values()) {
            if (user.walletAddress.equals(address)) {
                return user;
            }
        }
        return null;
    }

    /** The public profile (UserProfile shape): the user's profile fields, id, phone and wallet. */
    private JsonObject profile(StandInServer.User user) {
        JsonObject profile = gson.toJsonTree(user.profile).getAsJsonObject();
        profile.addProperty("_id", user.id);
        profile.addProperty("phone", user.phone);
        profile.addProperty("address", user.walletAddress);
        return profile;
    }

    /** One side of a transfer (Transfer2 shape); party is the other user (Recipient shape). */
    private JsonObject transfer(String id, long time, boolean sent, double amount, StandInServer.User other) {
        JsonObject party = new JsonObject();
        party.addProperty("_id", other.id);
        party.addProperty("_address", other.walletAddress);
        party.addProperty("phone", other.phone);
        for (Map.Entry<String, Object> field : other.profile.entrySet()) {
            if (field.getKey().equals("name") || field.getKey().equals("family")) {
                party.addProperty(field.getKey(), String.valueOf(field.getValue()));
            }
        }
        JsonObject transfer = new JsonObject();
        transfer.addProperty("id", id);
        transfer.addProperty("timestamp", time);
        transfer.addProperty("sent", sent);
        transfer.addProperty("amount", java.math.BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString());
        transfer.add("party", party);
        transfer.addProperty("fee", 0.0);
        return transfer;
    }

    private static String name(StandInServer.User user) {
        Object name = user.profile.get("name");
        Object family = user.profile.get("family");
        return ((name != null ? name : "") + " " + (family != null ? family : "")).trim();
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    /** The amount as a number, or NaN when it is missing or not a number. */
    private static double amount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NullPointerException | NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String b64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
