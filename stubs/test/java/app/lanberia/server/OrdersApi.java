package app.lanberia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the stand-in backend (see StandInServer): deposit and withdraw orders, their quotes and
 * documents. A quote prices MHR at the server's order rate of the other currency (deposit when
 * the user buys MHR, withdraw when he sells it). A card deposit is an amount in IRR paid through
 * a gateway page the server names; the other orders are kept in user.orders, and a withdraw
 * takes its MHR from the balance at once.
 */
final class OrdersApi extends Api {

    /** The largest document the server takes. */
    private static final int MAX_UPLOAD = 5 * 1024 * 1024;

    OrdersApi(StandInServer server) {
        super(server);
    }

    @Override
    MockResponse answer(Call call) {
        if (call.is("GET", "order/rate-info")) {
            return call.user == null ? noSession() : quote(call);
        }
        String[] order = call.match("POST", "order/{type}");
        if (order != null && (order[0].equals("deposit") || order[0].equals("withdraw"))) {
            return call.user == null ? noSession() : placeOrder(call, order[0]);
        }
        String[] upload = call.match("POST", "order/{type}/{orderId}/attachments/{field}");
        if (upload != null) {
            return call.user == null ? noSession() : attach(call, upload[0], upload[1], upload[2]);
        }
        return null;
    }

    /** GET order/rate-info: one side is MHR, the other a currency of server.rates; one amount is given. */
    private MockResponse quote(Call call) {
        String type = call.query.get("type");
        String src = call.query.get("srcCurrency");
        String dst = call.query.get("dstCurrency");
        String srcAmount = call.query.get("srcAmount");
        String dstAmount = call.query.get("dstAmount");
        if (blank(type) || blank(src) || blank(dst) || (blank(srcAmount) && blank(dstAmount))) {
            return error(400, "MISSING_PARAM");
        }
        boolean sellMhr = src.equals("MHR");
        Double rate = rate(type, sellMhr ? dst : src);
        if (rate == null || sellMhr == dst.equals("MHR")) {
            return error(400, "MISSING_PARAM");
        }
        BigDecimal from;
        BigDecimal to;
        try {
            // MHR × rate = the other currency.
            if (!blank(srcAmount)) {
                from = new BigDecimal(srcAmount);
                to = sellMhr ? from.multiply(BigDecimal.valueOf(rate)) : from.divide(BigDecimal.valueOf(rate), 8, RoundingMode.HALF_UP);
            } else {
                to = new BigDecimal(dstAmount);
                from = sellMhr ? to.divide(BigDecimal.valueOf(rate), 8, RoundingMode.HALF_UP) : to.multiply(BigDecimal.valueOf(rate));
            }
        } catch (NumberFormatException e) {
            return error(400, "ORDER_AMOUNT_INVALID");
        }
        JsonObject quote = new JsonObject();
        quote.addProperty("srcAmount", plain(from));
        quote.addProperty("dstAmount", plain(to));
        quote.addProperty("message", plain(from) + " " + src + " = " + plain(to) + " " + dst);
        return ok(quote);
    }

    /** The price of one MHR in unit for this order type, or null when the server has none. */
    private Double rate(String type, String unit) {
        double[] rates = server.rates.get(unit);
        if (rates == null || !(type.equals("deposit") || type.equals("withdraw"))) {
            return null;
        }
        return rates[type.equals("deposit") ? 0 : 1];
    }

    /**
     * POST order/deposit and order/withdraw. A deposit by IPG is an IRR amount to pay at the
     * gateway; a SWIFT deposit is an amount of its unit; a withdraw is an amount of MHR paid out
     * in its unit, and needs the password.
     */
    private MockResponse placeOrder(Call call, String type) {
        JsonObject sent = call.json();
        if (sent == null || !sent.has("amount") || blank(string(sent, "by")) || blank(string(sent, "unit"))) {
            return error(400, "MISSING_PARAM");
        }
        double amount = sent.get("amount").getAsDouble();
        String by = string(sent, "by");
        boolean deposit = type.equals("deposit");
        boolean gateway = deposit && by.equals("IPG");
        // The currency MHR is bought with or sold for: IRR at the gateway, else the order's unit.
        String fiat = gateway ? "IRR" : string(sent, "unit");
        Double rate = rate(type, fiat);
        if (rate == null) {
            return error(400, "MISSING_PARAM");
        }
        if (!gateway && !call.user.verified) {
            return error(400, "ORDER_CUSTOMER_NOT_VERIFIED");
        }
        JsonObject account = sent.has("account") && sent.get("account").isJsonObject() ? sent.getAsJsonObject("account") : null;
        // A withdraw pays out to one of the user's verified accounts, but for cash; a SWIFT
        // deposit names one or only its currency.
        if (account == null ? !deposit && !by.equals("CASH") : !ownVerified(call.user, string(account, "_id"))) {
            return error(400, "MISSING_PARAM");
        }
        if (!deposit) {
            String pass = string(sent, "pass");
            if (blank(pass)) {
                return error(400, "MISSING_PARAM");
            }
            if (!StandInServer.hash(pass).equals(call.user.passwordHash)) {
                return error(400, "BAD_PASS");
            }
        }
        String limit = (deposit ? "Deposit" : "Withdraw") + (by.equals("SWIFT") ? "Swift" : "Rial");
        double min = server.limits.get("min" + limit);
        double max = server.limits.get("max" + limit);
        if (amount < min || amount > max) {
            return amountInvalid(min, max);
        }
        if (!deposit && amount > call.user.balance) {
            return error(400, "ORDER_INSUFFICIENT_FUNDS");
        }

        double mhr = deposit ? amount / rate : amount;
        double other = deposit ? amount : amount * rate;
        long now = System.currentTimeMillis();
        JsonObject rateInfo = new JsonObject();
        rateInfo.addProperty("dstAmount", deposit ? mhr : other);
        rateInfo.addProperty("message", deposit
                ? plain(BigDecimal.valueOf(other)) + " " + fiat + " = " + plain(BigDecimal.valueOf(mhr)) + " MHR"
                : plain(BigDecimal.valueOf(mhr)) + " MHR = " + plain(BigDecimal.valueOf(other)) + " " + fiat);
        JsonObject order = new JsonObject();
        order.addProperty("_id", server.newId());
        order.addProperty("createdAt", now);
        order.addProperty("modifiedAt", now);
        order.addProperty("status", "PENDING");
        order.addProperty("type", type);
        order.addProperty("by", by);
        order.addProperty("unit", string(sent, "unit"));
        order.addProperty("amount", amount);
        order.addProperty("lanberia", mhr);
        order.add("rateInfo", rateInfo);
        if (account != null) {
            order.add("account", account);
        }
        call.user.orders.add(order);
        if (!deposit) {
            call.user.balance -= amount;
        }
        if (gateway) {
            JsonObject payment = new JsonObject();
            payment.addProperty("gateway", call.request.getRequestUrl().resolve("/gateway/" + string(order, "_id")).toString());
            return ok(payment);
        }
        return ok(order);
    }

    private static boolean ownVerified(StandInServer.User user, String accountId) {
        for (JsonObject account : user.accounts) {
            if (string(account, "_id").equals(accountId)) {
                return "VERIFIED".equals(string(account, "status"));
            }
        }
        return false;
    }

    /** POST order/{type}/{orderId}/attachments/{field}: one image file, kept on the order under attachments.{field}. */
    private MockResponse attach(Call call, String type, String orderId, String field) {
        JsonObject order = null;
        for (JsonObject candidate : call.user.orders) {
            if (orderId.equals(string(candidate, "_id")) && type.equals(string(candidate, "type"))) {
                order = candidate;
            }
        }
        if (order == null) {
            return error(404, "NOT_FOUND");
        }
        JsonObject file = filePart(call);
        if (file == null) {
            return error(400, "MISSING_PARAM");
        }
        if (!string(file, "contentType").startsWith("image/")) {
            return error(400, "UPLOAD_BAD_FORMAT");
        }
        if (file.get("size").getAsInt() > MAX_UPLOAD) {
            return error(400, "UPLOAD_OVERSIZED");
        }
        JsonObject attachments = order.has("attachments") ? order.getAsJsonObject("attachments") : new JsonObject();
        JsonArray files = attachments.has(field) ? attachments.getAsJsonArray(field) : new JsonArray();
        file.addProperty("url", call.request.getRequestUrl().resolve("/attachments/" + orderId + "/" + field + "/"
                + files.size()).toString());
        files.add(file);
        attachments.add(field, files);
        order.add("attachments", attachments);
        return ok(null);
    }

    /** The multipart body's file part named "attachment" as {name, contentType, size}, or null. */
    private static JsonObject filePart(Call call) {
        String type = call.request.getHeader("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = "--" + type.substring(at + "boundary=".length());
        // ISO-8859-1 keeps one char a byte, so offsets in the text are offsets in the body.
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headersEnd);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(headers);
            Matcher content = Pattern.compile("(?i)Content-Type: *(\\S+)").matcher(headers);
            if (name.find() && name.group(1).equals("attachment") && name.group(3) != null) {
                JsonObject file = new JsonObject();
                file.addProperty("name", name.group(3));
                file.addProperty("contentType", content.find() ? content.group(1) : "");
                // The part's content runs to the CRLF before the next boundary.
                file.addProperty("size", part.length() - headersEnd - 4 - 2);
                return file;
            }
        }
        return null;
    }

    /** ORDER_AMOUNT_INVALID with the range the app shows ({"_detail": {min, max}}). */
    private static MockResponse amountInvalid(double min, double max) {
        JsonObject detail = new JsonObject();
        detail.addProperty("min", (int) Math.ceil(min));
        detail.addProperty("max", (int) Math.floor(max));
        JsonObject error = new JsonObject();
        error.addProperty("code", "ORDER_AMOUNT_INVALID");
        error.add("_detail", detail);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("Success", false);
        envelope.add("Error", error);
        return new MockResponse().setResponseCode(400)
                .setHeader("Content-Type", "application/json").setBody(envelope.toString());
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** An amount as plain text, to 8 decimals at most, without trailing zeros. */
    private static String plain(BigDecimal value) {
        BigDecimal rounded = value.setScale(8, RoundingMode.HALF_UP).stripTrailingZeros();
        return rounded.signum() == 0 ? "0" : rounded.toPlainString();
    }
}
