/*
 * Bound service that exposes one lazily created AccountAuthenticator to the account system.
 */
package app.lanberia.authenticate;

import android.accounts.AccountManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {
    private AccountAuthenticator authenticator;

    private AccountAuthenticator getAuthenticator(){
        if(authenticator==null){
            authenticator = new AccountAuthenticator(this);
        }
        return authenticator;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only the authenticator action gets a binder and other actions get null. A null action
        // throws.
        return intent.getAction().equals(AccountManager.ACTION_AUTHENTICATOR_INTENT)?
                getAuthenticator().getIBinder():null;
    }
}
