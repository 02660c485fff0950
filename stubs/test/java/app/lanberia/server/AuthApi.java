package app.lanberia.server;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/** Part of the stand-in backend (see StandInServer): settings, sign-up, login and the session. */
final class AuthApi extends Api {

    AuthApi(StandInServer server) {
        super(server);
    }

    @Override
    MockResponse answer(Call call) {
        if (call.is("GET", "settings")) {
            JsonObject settings = new JsonObject();
            settings.addProperty("_id", "settings");
            settings.addProperty("forcedVersion", server.forcedVersion);
            settings.addProperty("latestVersion", server.latestVersion);
            settings.addProperty("downloadUrl", server.downloadUrl);
            settings.add("order", gson.toJsonTree(server.limits));
            return ok(settings);
        }
        if (call.is("POST", "v1/auth/check")) {
            String phone = call.form.get("phone");
            if (blank(phone)) {
                return error(400, "MISSING_PARAM");
            }
            JsonObject result = new JsonObject();
            boolean signedUp = server.users.containsKey(phone);
            result.addProperty("isSignedUp", signedUp);
            if (!signedUp) {
                result.addProperty("hashedCode", sendCode(phone));
            }
            return ok(result);
        }
        if (call.is("POST", "v1/auth/forget-pass")) {
            String phone = call.form.get("phone");
            if (blank(phone)) {
                return error(400, "MISSING_PARAM");
            }
            if (!server.users.containsKey(phone)) {
                return error(400, "AUTH_SIGNIN_FAILD");
            }
            JsonObject result = new JsonObject();
            result.addProperty("hashedCode", sendCode(phone));
            return ok(result);
        }
        if (call.is("POST", "v1/auth/login")) {
            StandInServer.User user = server.users.get(call.form.get("phone"));
            if (user == null || !StandInServer.hash(String.valueOf(call.form.get("pass"))).equals(user.passwordHash)) {
                return error(400, "AUTH_SIGNIN_FAILD");
            }
            return server.session(user);
        }
        if (call.is("POST", "v1/auth/signup") || call.is("POST", "v1/auth/reset-pass")) {
            JsonObject request = call.json();
            String phone = string(request, "phone");
            String pass = string(request, "pass");
            if (blank(phone) || blank(pass) || blank(string(request, "code"))) {
                return error(400, "MISSING_PARAM");
            }
            // The code must be the one last sent to this phone, and the hashed code the one
            // handed out with it.
            String code = server.signUpCodes.get(phone);
            if (code == null || !code.equals(string(request, "code"))
                    || !StandInServer.hash(phone + ":" + code).equals(string(request, "hashedCode"))) {
                return error(400, "AUTH_SIGNUP_BADCODE");
            }
            boolean signUp = call.route.endsWith("signup");
            StandInServer.User user = server.users.get(phone);
            if (signUp == (user != null)) {
                return error(400, signUp ? "AUTH_SIGNUP_BADCODE" : "AUTH_SIGNIN_FAILD");
            }
            server.signUpCodes.remove(phone);
            if (signUp) {
                user = server.addUser(phone, pass);
                user.locale = blank(string(request, "locale")) ? "en" : string(request, "locale");
            } else {
                user.passwordHash = StandInServer.hash(pass);
            }
            return server.session(user);
        }
        if (call.is("POST", "v1/auth/renew-token")) {
            if (call.user == null) {
                return error(403, "AUTH_RENEW_BADTOKEN");
            }
            return server.session(call.user);
        }
        return null;
    }

    /** Makes a new code for the phone, as the SMS would bring it, and returns its hash. */
    private String sendCode(String phone) {
        String code = String.valueOf(10000 + server.random.nextInt(90000));
        server.signUpCodes.put(phone, code);
        return StandInServer.hash(phone + ":" + code);
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }
}
