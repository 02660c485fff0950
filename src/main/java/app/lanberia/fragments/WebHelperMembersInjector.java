/*
 * Dagger members injector for DepositHistoryFragment: injectMembers sets the fragment's webHelper
 * from the Provider it was built with, and create is its static factory. A null fragment throws
 * NullPointerException, and each call asks the provider again.
 */
package app.lanberia.fragments;

import app.lanberia.networker.WebHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebHelperMembersInjector implements MembersInjector<DepositHistoryFragment> {
    private final Provider<WebHelper> webHelperProvider;

    public WebHelperMembersInjector(Provider<WebHelper> webHelperProvider) {
        this.webHelperProvider = webHelperProvider;
    }

    public static MembersInjector<DepositHistoryFragment> create(Provider<WebHelper> webHelperProvider) {
        return new WebHelperMembersInjector(webHelperProvider);
    }

    @Override
    public void injectMembers(DepositHistoryFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.webHelper = webHelperProvider.get();
        }
    }
}
