package app.lanberia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Part of the stand-in backend (see StandInServer): remittance rates and orders. A remittance is
 * one of the user's serviceOrders with "service": "remittance" (the app's Transaction shape). It
 * names a verified source and destination account of the user and the amount to arrive; a Rial
 * source is paid through the gateway (status PENDING), any other source sends its money by bank
 * and first uploads the documents (status UPLOAD, PENDING once they came). The amounts are
 * converted through MHR at the server's current order rates.
 */
final class RemittanceApi extends Api {

    /** The uploaded images by attachment id: content type, then the bytes. */
    private final Map<String, Object[]> files = new HashMap<>();

    RemittanceApi(StandInServer server) {
        super(server);
    }

    @Override
    MockResponse answer(Call call) {
        String[] id;
        if (call.is("GET", "remittance-rates")) {
            return call.user == null ? noSession() : ok(rates());
        }
        if (call.is("POST", "order/service/remittance")) {
            return call.user == null ? noSession() : order(call.user, call.json());
        }
        if (call.is("GET", "order/service/remittance")) {
            if (call.user == null) {
                return noSession();
            }
            JsonArray list = new JsonArray();
            for (JsonObject order : call.user.serviceOrders) {
                if (isRemittance(order)) {
                    list.add(order);
                }
            }
            JsonObject page = new JsonObject();
            page.addProperty("Total", list.size());
            page.add("Result", list);
            return ok(page);
        }
        if ((id = call.match("GET", "order/service/{id}")) != null) {
            JsonObject order = remittance(call.user, id[0]);
            return order == null ? (call.user == null && owner(id[0]) != null ? noSession() : null) : ok(order);
        }
        if ((id = call.match("POST", "order/service/{id}/cancel")) != null) {
            JsonObject order = remittance(call.user, id[0]);
            if (order == null) {
                return call.user == null && owner(id[0]) != null ? noSession() : null;
            }
            String status = order.get("status").getAsString();
            if (!status.equals("PENDING") && !status.equals("UPLOAD")) {
                return error(400, "ORDER_NOT_CANCELABLE");
            }
            order.addProperty("status", "CANCEL");
            order.addProperty("modifiedAt", StandInServer.date(System.currentTimeMillis()));
            return ok(order);
        }
        if ((id = call.match("GET", "order/service/remittance/{id}/rate-info")) != null) {
            JsonObject order = remittance(call.user, id[0]);
            return call.user == null ? noSession() : order == null ? error(404, "NOT_FOUND") : ok(rateInfo(order));
        }
        if ((id = call.match("POST", "order/service/remittance/{id}/purchase")) != null) {
            JsonObject order = remittance(call.user, id[0]);
            if (call.user == null) {
                return noSession();
            }
            if (order == null) {
                return error(404, "NOT_FOUND");
            }
            // The gateway charges Rial: only a pending Rial-source order is paid there.
            if (!order.get("status").getAsString().equals("PENDING") || !unit(order, "srcAccount").equals("IRR")) {
                return error(400, "ORDER_AMOUNT_INVALID");
            }
            JsonObject rateInfo = rateInfo(order);
            order.addProperty("srcAmount", mhr(order));
            order.add("rateInfo", rateInfo);
            JsonObject gateway = new JsonObject();
            gateway.addProperty("gateway", call.request.getRequestUrl().resolve("/gateway/remittance/" + id[0]
                    + "?amount=" + rateInfo.get("amount").getAsLong()).toString());
            return ok(gateway);
        }
        if ((id = call.match("POST", "order/service/remittance/{id}/attachments/{field}")) != null) {
            JsonObject order = remittance(call.user, id[0]);
            if (call.user == null) {
                return noSession();
            }
            if (order == null) {
                return error(404, "NOT_FOUND");
            }
            return attach(order, id[1], call);
        }
        if ((id = call.match("GET", "order/service/remittance/{id}/attachments/{field}/{file}")) != null) {
            // The image loader sends the session token in the query.
            JsonObject order = remittance(server.userOf(call.query.get("token")), id[0]);
            Object[] file = files.get(id[2].replace(".jpg", ""));
            if (order == null || file == null || !attached(order, id[1], id[2].replace(".jpg", ""))) {
                return error(404, "NOT_FOUND");
            }
            return new MockResponse().setHeader("Content-Type", file[0]).setBody(new Buffer().write((byte[]) file[1]));
        }
        return null;
    }

    /**
     * For each currency but Rial, what the exchange pays in Rial for one unit (buy) and asks for
     * one (sell), through MHR at the order rates.
     */
    private JsonArray rates() {
        JsonArray list = new JsonArray();
        double[] rial = server.rates.get("IRR");
        for (Map.Entry<String, double[]> rate : server.rates.entrySet()) {
            if (rate.getKey().equals("IRR")) {
                continue;
            }
            JsonObject remittanceRate = new JsonObject();
            remittanceRate.addProperty("buy", String.valueOf(Math.round(rial[1] / rate.getValue()[0])));
            remittanceRate.addProperty("sell", String.valueOf(Math.round(rial[0] / rate.getValue()[1])));
            for (JsonObject point : server.rateHistory) {
                if (point.get("unit").getAsString().equals(rate.getKey())) {
                    remittanceRate.add("createdAt", point.get("createdAt"));
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("unit", rate.getKey());
            item.add("remittanceRate", remittanceRate);
            list.add(item);
        }
        return list;
    }

    private MockResponse order(StandInServer.User user, JsonObject transfer) {
        if (!user.verified) {
            return error(403, "ORDER_CUSTOMER_NOT_VERIFIED");
        }
        JsonObject src = account(user, transfer.get("srcAccount"));
        JsonObject dst = account(user, transfer.get("dstAccount"));
        JsonElement amount = transfer.get("dstAmount");
        if (src == null || dst == null || amount == null || amount.isJsonNull()) {
            return error(400, "MISSING_PARAM");
        }
        if (amount.getAsDouble() <= 0 || !server.rates.containsKey(unit(src)) || !server.rates.containsKey(unit(dst))) {
            return error(400, "ORDER_AMOUNT_INVALID");
        }
        JsonObject order = new JsonObject();
        order.addProperty("_id", server.newId());
        order.addProperty("service", "remittance");
        order.addProperty("status", unit(src).equals("IRR") ? "PENDING" : "UPLOAD");
        order.addProperty("createdAt", StandInServer.date(System.currentTimeMillis()));
        order.add("srcAccount", src);
        order.add("dstAccount", dst);
        order.addProperty("dstAmount", amount.getAsDouble());
        // This server charges no fee.
        JsonObject remittanceInfo = new JsonObject();
        remittanceInfo.addProperty("fee", "0");
        remittanceInfo.addProperty("feeUnit", unit(src));
        order.add("remittanceInfo", remittanceInfo);
        user.serviceOrders.add(0, order);
        return ok(order);
    }

    /** The user's verified account that the app sent, by its id, or null. */
    private static JsonObject account(StandInServer.User user, JsonElement sent) {
        if (sent == null || !sent.isJsonObject() || !sent.getAsJsonObject().has("_id")) {
            return null;
        }
        String id = sent.getAsJsonObject().get("_id").getAsString();
        for (JsonObject account : user.accounts) {
            if (account.get("_id").getAsString().equals(id) && "VERIFIED".equals(account.get("status").getAsString())) {
                return account;
            }
        }
        return null;
    }

    /** What the destination amount costs in the source's currency now, and the rate as text. */
    private JsonObject rateInfo(JsonObject order) {
        String src = unit(order, "srcAccount");
        double amount = Math.ceil(mhr(order) * server.rates.get(src)[0] * 100) / 100;
        JsonObject rateInfo = new JsonObject();
        rateInfo.addProperty("amount", amount);
        rateInfo.addProperty("message", String.format(Locale.US, "%s %s = %s %s",
                plain(order.get("dstAmount").getAsDouble()), unit(order, "dstAccount"), plain(amount), src));
        return rateInfo;
    }

    /** The destination amount in MHR, sold at the destination currency's withdraw rate. */
    private double mhr(JsonObject order) {
        return order.get("dstAmount").getAsDouble() / server.rates.get(unit(order, "dstAccount"))[1];
    }

    private MockResponse attach(JsonObject order, String field, Call call) {
        if (!field.equals("doc1") && !field.equals("doc2")) {
            return error(400, "MISSING_PARAM");
        }
        Object[] file = part(call, "attachment");
        if (file == null) {
            return error(400, "MISSING_PARAM");
        }
        if (!((String) file[0]).startsWith("image/")) {
            return error(400, "UPLOAD_BAD_FORMAT");
        }
        JsonObject attachment = new JsonObject();
        attachment.addProperty("_id", server.newId());
        attachment.addProperty("timestamp", StandInServer.date(System.currentTimeMillis()));
        attachment.addProperty("type", (String) file[0]);
        files.put(attachment.get("_id").getAsString(), file);
        if (!order.has("attachments")) {
            order.add("attachments", new JsonObject());
        }
        JsonObject attachments = order.getAsJsonObject("attachments");
        if (!attachments.has(field)) {
            attachments.add(field, new JsonArray());
        }
        attachments.getAsJsonArray(field).add(attachment);
        order.addProperty("hasAttachment", true);
        // With the documents in, the order waits for review.
        order.addProperty("status", "PENDING");
        return ok(null);
    }

    private static boolean attached(JsonObject order, String field, String attachmentId) {
        JsonObject attachments = order.getAsJsonObject("attachments");
        if (attachments == null || !attachments.has(field)) {
            return false;
        }
        for (JsonElement attachment : attachments.getAsJsonArray(field)) {
            if (attachment.getAsJsonObject().get("_id").getAsString().equals(attachmentId)) {
                return true;
            }
        }
        return false;
    }

    /** The content type and bytes of the multipart body's part of that name, or null. */
    private static Object[] part(Call call, String name) {
        String type = call.request.getHeader("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] delimiter = ("\r\n--" + type.substring(at + "boundary=".length())).getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[call.body.length + 2];
        body[0] = '\r';
        body[1] = '\n';
        System.arraycopy(call.body, 0, body, 2, call.body.length);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
            int end = indexOf(body, delimiter, start + delimiter.length);
            if (headersEnd < 0 || end < 0) {
                return null;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + name + "\"")) {
                String contentType = "application/octet-stream";
                for (String header : headers.split("\r\n")) {
                    if (header.toLowerCase(Locale.US).startsWith("content-type:")) {
                        contentType = header.substring("content-type:".length()).trim();
                    }
                }
                byte[] content = new byte[end - headersEnd - 4];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                return new Object[]{contentType, content};
            }
            start = end;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The user's remittance of that id, or null. */
    private static JsonObject remittance(StandInServer.User user, String id) {
        if (user != null) {
            for (JsonObject order : user.serviceOrders) {
                if (isRemittance(order) && order.get("_id").getAsString().equals(id)) {
                    return order;
                }
            }
        }
        return null;
    }

    /** The user who holds the remittance of that id, or null. */
    private StandInServer.User owner(String id) {
        for (StandInServer.User user : server.users.values()) {
            if (remittance(user, id) != null) {
                return user;
            }
        }
        return null;
    }

    private static boolean isRemittance(JsonObject order) {
        return order.has("service") && order.get("service").getAsString().equals("remittance");
    }

    private static String unit(JsonObject account) {
        return account.has("unit") ? account.get("unit").getAsString() : "";
    }

    private static String unit(JsonObject order, String side) {
        return unit(order.getAsJsonObject(side));
    }

    private static String plain(double amount) {
        return new java.math.BigDecimal(String.valueOf(amount)).stripTrailingZeros().toPlainString();
    }
}
