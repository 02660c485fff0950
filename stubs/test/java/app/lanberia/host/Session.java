package app.lanberia.host;

import org.robolectric.RuntimeEnvironment;

import app.lanberia.App;
import app.lanberia.authenticate.AuthenticatorActivity;
import app.lanberia.server.StandInServer;

/**
 * Puts a device in the state a past sign-in leaves: the app's account, holding a session token
 * from the stand-in server, stored in AccountManager through the app's own account store, and
 * the phone number in the app's preferences.
 */
public final class Session {

    private Session() {
    }

    public static void signIn(StandInServer server, StandInServer.User user) {
        signIn(user.phone, server.issueToken(user));
    }

    public static void signIn(String phone, String token) {
        new AuthenticatorActivity(RuntimeEnvironment.getApplication()).createAccount(phone, token);
        // The sign-in also stored the phone, which the app reads when it starts.
        App.preferences.setPhoneNumber(phone);
        App.phoneNumber = phone;
    }
}
