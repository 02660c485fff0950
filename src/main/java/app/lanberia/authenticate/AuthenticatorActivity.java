/*
 * Wraps the platform AccountManager for the one account type named in resources. createAccount
 * registers an account with its token. hasAccount, getAuthToken and setAuthToken read or write
 * accounts of that type, and removeAccount deletes them. Every lookup scans all device accounts
 * and filters them by type. The token is stored both as an auth token and as user data. authToken
 * caches the last token read or written, and account holds the last matching account seen.
 */
package app.lanberia.authenticate;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.lanberia.R;

public class AuthenticatorActivity extends AccountAuthenticatorActivity {
    private String accountType;
    private String authToken= "";
    private AccountManager accountManager;
    private Account account;
    private Context context;
    /**
     * All AccountManager and resource calls go through the passed Context, not through this
     * activity.
     */
    public AuthenticatorActivity(Context context){
        this.context = context;
        this.accountManager = AccountManager.get(this.context);
        this.accountType = this.context.getResources().getString(R.string.account_type);

    }

    public void createAccount(String authAccount, String authtoken){

        // An empty name does nothing, and a null name throws NullPointerException.
        if(authAccount.length()>0) {
            final Bundle result = new Bundle();
            final String accountPassword = "pass";

            result.putString(AccountManager.KEY_ACCOUNT_NAME, authAccount);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
            result.putString(AccountManager.KEY_AUTHTOKEN, authtoken);
            result.putString("USER_PASS", accountPassword);

            final Bundle userData = new Bundle();
            result.putBundle(AccountManager.KEY_USERDATA, userData);

            final Intent accountIntent = new Intent();
            accountIntent.putExtras(result);

            final Account account = new Account(authAccount, accountType);
            // addAccountExplicitly returns false when the account cannot be added, for example
            // when one with the same name and type already exists. In that case no token or data
            // is set and nothing is finished.
            if (this.accountManager.addAccountExplicitly(account, accountPassword, userData)) {
                this.accountManager.setAuthToken(account, accountType, authtoken);
                this.accountManager.setUserData(account, AccountManager.KEY_ACCOUNT_NAME, authAccount);
                this.accountManager.setUserData(account, AccountManager.KEY_ACCOUNT_TYPE, accountType);
                // This user-data copy under KEY_AUTHTOKEN is the one that getAuthToken and
                // setAuthToken read and write.
                this.accountManager.setUserData(account, AccountManager.KEY_AUTHTOKEN, authtoken);
                this.accountManager.setUserData(account, "USER_PASS", accountPassword);

                // Returns the bundle to the AccountManager caller and the intent to the starting
                // activity, then closes.
                setAccountAuthenticatorResult(result);
                setResult(RESULT_OK, accountIntent);
                finish();
            }
        }
    }

    public Boolean hasAccount() {
        final Account [] accounts = this.accountManager.getAccounts();
        Boolean hasAccount = false;
        for(final Account account:accounts){
            if(TextUtils.equals(account.type, this.context.getResources().getString(R.string.account_type))){
                hasAccount = true;
                break;
            }
        }

        return hasAccount;
    }

    /**
     * The loop does not stop at a match, so with several matching accounts the last one wins. With
     * no match it returns the cached value, which starts as empty.
     */
    public String getAuthToken() {
        final Account accounts[] = this.accountManager.getAccounts();
        for(final Account account:accounts){
            if(TextUtils.equals(account.type, this.context.getResources().getString(R.string.account_type))){
                this.account = account;
                this.authToken = this.accountManager.getUserData(account, AccountManager.KEY_AUTHTOKEN);
            }
        }

        return this.authToken;
    }
    /**
     * Writes the token to every matching account, then reads it back so the cache holds what
     * AccountManager stored. With no matching account nothing changes.
     */
    public void setAuthToken(String authToken){
        final Account accounts[] = this.accountManager.getAccounts();
        for(final Account account:accounts){
            if(TextUtils.equals(account.type, this.context.getResources().getString(R.string.account_type))){
                this.account = account;
                this.accountManager.setUserData(this.account, AccountManager.KEY_AUTHTOKEN, authToken);
                this.authToken = this.accountManager.getUserData(account, AccountManager.KEY_AUTHTOKEN);
            }
        }
    }
    public void removeAccount(Activity activity) {
        final Account accounts[] = this.accountManager.getAccounts();
        for(final Account account:accounts){
            if(TextUtils.equals(account.type, this.context.getResources().getString(R.string.account_type))){
                // Removal runs asynchronously and, with no callback given, its outcome is not
                // reported.
                accountManager.removeAccount(account, null, null);
            }
        }
    }
}
