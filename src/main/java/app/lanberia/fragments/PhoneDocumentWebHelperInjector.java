/*
 * Dagger members injector that fills PhoneDocumentFragment's webHelper from the given Provider,
 * with create as its static factory. A null fragment throws NullPointerException, and each
 * injectMembers call asks the provider again.
 */
package app.lanberia.fragments;

import app.lanberia.networker.WebHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneDocumentWebHelperInjector implements MembersInjector<PhoneDocumentFragment> {
    private final Provider<WebHelper> webHelperProvider;

    public PhoneDocumentWebHelperInjector(Provider<WebHelper> webHelperProvider) {
        this.webHelperProvider = webHelperProvider;
    }

    public static MembersInjector<PhoneDocumentFragment> create(Provider<WebHelper> webHelperProvider) {
        return new PhoneDocumentWebHelperInjector(webHelperProvider);
    }

    @Override
    public void injectMembers(PhoneDocumentFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.webHelper = webHelperProvider.get();
        }
    }
}
