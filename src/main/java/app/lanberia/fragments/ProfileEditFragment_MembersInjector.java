/*
 * Implements Dagger's MembersInjector to fill the WebHelper fields of a ProfileEditFragment from a
 * single provider, which the static create method wraps.
 */
package app.lanberia.fragments;

import app.lanberia.networker.WebHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileEditFragment_MembersInjector implements MembersInjector<ProfileEditFragment> {
    private final Provider<WebHelper> webHelperProvider;

    public ProfileEditFragment_MembersInjector(Provider<WebHelper> webHelperProvider) {
        this.webHelperProvider = webHelperProvider;
    }

    public static MembersInjector<ProfileEditFragment> create(Provider<WebHelper> webHelperProvider) {
        return new ProfileEditFragment_MembersInjector(webHelperProvider);
    }


    @Override
    public void injectMembers(ProfileEditFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each field gets its own provider.get() call, so whether the two fields share one
            // instance depends on the provider's scope.
            instance.webHelper = (WebHelper)this.webHelperProvider.get();
            instance.webHelper2 = (WebHelper)this.webHelperProvider.get();
        }
    }
}
