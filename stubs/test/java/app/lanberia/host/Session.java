package app.lanberia.host;

import org.robolectric.RuntimeEnvironment;

import app.lanberia.App;
import app.lanberia.authenticate.AuthenticatorActivity;
import app.lanberia.server.StandInServer;

/**
 * Puts a device in the state a past sign-in leaves: the app's account, holding a session token
 * from the stand-in server, stored in AccountManager through the app's own account store, and the
 * phone in the app's preferences, where the app's process reads it when it starts.
 */
public final class Session {

    private Session() {
    }

    public static void signIn(StandInServer server, StandInServer.User user) {
        signIn(user.phone, server.issueToken(user));
    }

    public static void signIn(String phone, String token) {
        new AuthenticatorActivity(RuntimeEnvironment.getApplication()).createAccount(phone, token);
        App.preferences.setPhoneNumber(phone);
        App.phoneNumber = App.preferences.getPhoneNumber();
    }
}
