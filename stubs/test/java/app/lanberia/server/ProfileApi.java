package app.lanberia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Part of the stand-in backend (see StandInServer): the profile, its documents and the bank
 * accounts. Every change answers with a new session token that carries it. Uploaded files are
 * kept in the user's documents: doc1 (the avatar, served as avatar/{id}.jpg), doc2 (the ID
 * document) and each bank account's receipt under the account's id.
 */
final class ProfileApi extends Api {

    /** The largest file the server takes. */
    static final int MAX_UPLOAD = 1024 * 1024;
    /** The profile fields the app may set. */
    private static final String[] FIELDS = {"name", "family", "idcard", "email", "date", "currency", "trustee"};
    private static final Pattern PART_NAME = Pattern.compile("; name=\"([^\"]*)\"");

    ProfileApi(StandInServer server) {
        super(server);
    }

    @Override
    MockResponse answer(Call call) {
        String[] values = call.match("GET", "avatar/{file}");
        if (values != null) {
            // Loaded by the image library, without session or client token.
            for (StandInServer.User user : server.users.values()) {
                if (values[0].equals(user.id + ".jpg") && user.documents.containsKey("doc1")) {
                    return new MockResponse().setHeader("Content-Type", "image/jpeg")
                            .setBody(new Buffer().write(user.documents.get("doc1")));
                }
            }
            return error(404, "NOT_FOUND");
        }
        if (!call.route.startsWith("customer/")) {
            return null;
        }
        StandInServer.User user = call.user;
        if (user == null) {
            return noSession();
        }
        if (call.is("PUT", "customer/profile")) {
            JsonObject profile = call.json();
            boolean changed = false;
            for (String field : FIELDS) {
                JsonElement value = profile.get(field);
                if (value != null && !value.isJsonNull()) {
                    // A new email waits for its own confirmation.
                    if (field.equals("email") && !value.getAsString().equals(user.profile.get("email"))) {
                        user.profile.remove("confirmedAt");
                    }
                    user.profile.put(field, value.getAsString());
                    changed = true;
                }
            }
            return changed ? session(user, null) : error(400, "MISSING_PARAM");
        }
        if (call.is("POST", "customer/profile/upload")) {
            Map<String, byte[]> files = parts(call);
            files.keySet().retainAll(java.util.Arrays.asList("doc1", "doc2"));
            MockResponse refused = check(files);
            if (refused != null) {
                return refused;
            }
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                user.documents.put(file.getKey(), file.getValue());
                user.profile.put(file.getKey().equals("doc1") ? "hasDoc1" : "hasDoc2", true);
            }
            return session(user, null);
        }
        if (call.is("DELETE", "customer/avatar")) {
            if (user.documents.remove("doc1") == null) {
                return error(404, "NOT_FOUND");
            }
            user.profile.put("hasDoc1", false);
            return session(user, null);
        }
        if (call.is("POST", "customer/confirm-email")) {
            if (user.profile.get("email") == null || user.profile.get("confirmedAt") != null) {
                return error(400, "EMAIL_RESEND_FAILED");
            }
            user.confirmationEmails++;
            return ok(null);
        }
        if (call.is("POST", "customer/bank-account")) {
            return addAccount(user, call.json());
        }
        values = call.match("DELETE", "customer/bank-account/{id}");
        if (values != null) {
            for (Iterator<JsonObject> accounts = user.accounts.iterator(); accounts.hasNext(); ) {
                if (accounts.next().get("_id").getAsString().equals(values[0])) {
                    accounts.remove();
                    return session(user, null);
                }
            }
            return error(404, "NOT_FOUND");
        }
        values = call.match("POST", "customer/bank-account/{id}/attach");
        if (values != null) {
            JsonObject account = account(user, values[0]);
            if (account == null) {
                return error(404, "NOT_FOUND");
            }
            Map<String, byte[]> files = parts(call);
            files.keySet().retainAll(java.util.Collections.singleton("attachment"));
            MockResponse refused = check(files);
            if (refused != null) {
                return refused;
            }
            user.documents.put(values[0], files.get("attachment"));
            account.addProperty("hasAttachment", true);
            return session(user, values[0]);
        }
        return null;
    }

    /**
     * Adds a bank account of the type's shape: a title and name for all, an IBAN (IR and 24
     * digits), a card (16 digits), or a foreign account's number, bank, address, SWIFT code,
     * country and beneficiary. New accounts wait for verification.
     */
    private MockResponse addAccount(StandInServer.User user, JsonObject account) {
        String type = string(account, "type");
        String[] needed = "IBAN".equals(type) ? new String[]{"iban"} : "SHETAB".equals(type) ? new String[]{"card"}
                : "SWIFT".equals(type) ? new String[]{"number", "bank", "address", "swift", "country", "beneficiary", "unit"}
                : null;
        if (needed == null || blank(string(account, "title")) || blank(string(account, "name"))) {
            return error(400, "MISSING_PARAM");
        }
        for (String field : needed) {
            if (blank(string(account, field))) {
                return error(400, "MISSING_PARAM");
            }
        }
        if ("IBAN".equals(type) && !account.get("iban").getAsString().matches("IR[0-9]{24}")
                || "SHETAB".equals(type) && !account.get("card").getAsString().matches("[0-9]{16}")) {
            return error(400, "MISSING_PARAM");
        }
        String id = server.newId();
        account.addProperty("_id", id);
        account.addProperty("status", "PENDING");
        account.addProperty("hasAttachment", false);
        user.accounts.add(account);
        return session(user, id);
    }

    /** Refuses no file, a file that is not a PNG, GIF or JPEG image, or one too big. */
    private MockResponse check(Map<String, byte[]> files) {
        if (files.isEmpty()) {
            return error(400, "MISSING_PARAM");
        }
        for (byte[] file : files.values()) {
            String head = new String(file, 0, Math.min(file.length, 4), StandardCharsets.ISO_8859_1);
            if (!head.startsWith("\u00ff\u00d8") && !head.equals("\u0089PNG") && !head.startsWith("GIF8")) {
                return error(400, "UPLOAD_BAD_FORMAT");
            }
            if (file.length > MAX_UPLOAD) {
                return error(400, "UPLOAD_OVERSIZED");
            }
        }
        return null;
    }

    /** The reply to a change: a new session token, and the account it concerns when there is one. */
    private MockResponse session(StandInServer.User user, String accountId) {
        JsonObject result = new JsonObject();
        result.addProperty("token", server.issueToken(user));
        if (accountId != null) {
            result.addProperty("accountId", accountId);
        }
        return ok(result);
    }

    private static JsonObject account(StandInServer.User user, String id) {
        for (JsonObject account : user.accounts) {
            if (account.get("_id").getAsString().equals(id)) {
                return account;
            }
        }
        return null;
    }

    /** The parts of a multipart body, by name. */
    private static Map<String, byte[]> parts(Call call) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = call.request.getHeader("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        // In ISO-8859-1 each byte is one char, so the text cuts where the bytes do.
        String body = "\r\n" + new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("\r\n--" + type.substring(at + "boundary=".length())))) {
            int headers = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(headers < 0 ? "" : part.substring(0, headers));
            if (name.find()) {
                parts.put(name.group(1), part.substring(headers + 4).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
