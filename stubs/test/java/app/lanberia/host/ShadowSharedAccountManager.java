package app.lanberia.host;

import android.accounts.AccountManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

/**
 * Part of the device stand-in: on Android the accounts live in one system service, whichever
 * context asks for them. Robolectric gives each context (the app wraps its activities' contexts
 * for the language) its own AccountManager, so this hands every caller the application's one.
 */
@Implements(AccountManager.class)
public class ShadowSharedAccountManager extends ShadowAccountManager {

    @Implementation
    protected static AccountManager get(Context context) {
        return (AccountManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACCOUNT_SERVICE);
    }
}
