/*
 * Answers AccountManager requests for the app's account type. addAccount, and getAuthToken when no
 * token is stored, both return a Bundle holding an Intent for AuthenticationActivity rather than a
 * result. That Intent carries the caller's AccountAuthenticatorResponse. Every operation other
 * than adding an account and fetching a token throws UnsupportedOperationException.
 */
package app.lanberia.authenticate;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.lanberia.activities.AuthenticationActivity;

/**
 * The system-facing authenticator for the app's account type, served by AuthenticatorService.
 * Adding an account opens the login screen; a token request returns the stored session token.
 * Other operations are not supported.
 */
public class AccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * Used to reach AccountManager and to build the login Intent, so it must stay valid for the
     * authenticator's lifetime.
     */
    private final Context context;

    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        // The account type, token type, required features and options are all ignored, so every
        // add request gets the same login Intent.
        return loginIntent(response);
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        throw new UnsupportedOperationException();
    }

    /**
     * The token is the one AuthenticatorActivity keeps in the account's user data. Without one,
     * the login screen is returned instead.
     */
    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        // The token is read from the account's user data under the KEY_AUTHTOKEN key.
        // authTokenType and options are never checked, so every token type yields this same value.
        String authToken = AccountManager.get(context).getUserData(account, AccountManager.KEY_AUTHTOKEN);
        // isEmpty is true both for null, when no entry is stored, and for an empty string, and
        // either case leads to the login screen.
        if (TextUtils.isEmpty(authToken)) {
            return loginIntent(response);
        }
        // Name, type and token are returned together so AccountManager can deliver a complete
        // token result to the caller.
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        throw new UnsupportedOperationException();
    }

    /**
     * Putting the Intent under KEY_INTENT asks AccountManager to start the screen rather than
     * treat the Bundle as a result. The response extra lets that screen answer the original
     * request.
     */
    private Bundle loginIntent(AccountAuthenticatorResponse response) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }
}
