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
                String code = String.valueOf(10000 + server.random.nextInt(90000));
                server.signUpCodes.put(phone, code);
                result.addProperty("hashedCode", StandInServer.hash(phone + ":" + code));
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
            String code = String.valueOf(10000 + server.random.nextInt(90000));
            server.signUpCodes.put(phone, code);
            JsonObject result = new JsonObject();
            result.addProperty("hashedCode", StandInServer.hash(phone + ":" + code));
            return ok(result);
        }
        if (call.is("POST", "v1/auth/renew-token")) {
            if (call.user == null) {
                return error(403, "AUTH_RENEW_BADTOKEN");
            }
            JsonObject result = new JsonObject();
            result.addProperty("loggedIn", true);
            result.addProperty("token", server.issueToken(call.user));
            return ok(result);
        }
        return null;
    }
}
