package app.lanberia.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Part of the stand-in backend (see StandInServer): one area of the app's endpoints. Each area
 * answers the routes it knows from the server's state and returns null for the others.
 */
abstract class Api {

    final StandInServer server;
    final Gson gson = new Gson();

    Api(StandInServer server) {
        this.server = server;
    }

    /** The reply to the call, or null when the route is not this area's. */
    abstract MockResponse answer(Call call);

    /** One request as the areas see it. */
    static final class Call {
        final String method;
        /** The path below /api/, without the query. */
        final String route;
        final Map<String, String> query;
        /** The url-encoded form fields, when the body is a form (else empty). */
        final Map<String, String> form;
        /** The body as sent (a multipart upload's parts included). */
        final byte[] body;
        final RecordedRequest request;
        /** The user whose session token came in the token header, or null. */
        final StandInServer.User user;

        Call(String method, String route, Map<String, String> query, byte[] body, RecordedRequest request,
             StandInServer.User user) {
            this.method = method;
            this.route = route;
            this.query = query;
            this.body = body;
            String type = request.getHeader("Content-Type");
            this.form = StandInServer.form(type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? new String(body, StandardCharsets.UTF_8) : "");
            this.request = request;
            this.user = user;
        }

        /**
         * The values of the pattern's {…} segments when method and route match it, else null.
         * "order/{type}/{id}" matches "order/deposit/42" and gives {"deposit", "42"}.
         */
        String[] match(String method, String pattern) {
            if (!this.method.equals(method)) {
                return null;
            }
            String[] want = pattern.split("/");
            String[] have = route.split("/", -1);
            if (want.length != have.length) {
                return null;
            }
            java.util.List<String> values = new java.util.ArrayList<>();
            for (int i = 0; i < want.length; i++) {
                if (want[i].startsWith("{")) {
                    values.add(StandInServer.decode(have[i]));
                } else if (!want[i].equals(have[i])) {
                    return null;
                }
            }
            return values.toArray(new String[0]);
        }

        boolean is(String method, String route) {
            return match(method, route) != null;
        }

        /** The JSON body the app sent, as an object. */
        JsonObject json() {
            return new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    MockResponse ok(Object result) {
        return server.ok(result);
    }

    MockResponse error(int status, String code) {
        return StandInServer.error(status, code);
    }

    /** The reply to a call that needs a session and came without a valid one. */
    MockResponse noSession() {
        return error(403, "AUTH_RENEW_BADTOKEN");
    }

    static boolean blank(String s) {
        return s == null || s.isEmpty();
    }
}
