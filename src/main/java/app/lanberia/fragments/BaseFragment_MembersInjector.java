/*
 * Dagger members injector for BaseFragment. On each injectMembers call it rejects a null fragment,
 * then asks its provider for a WebHelper and assigns it to the fragment's package-private
 * webHelper field.
 */
package app.lanberia.fragments;

import app.lanberia.networker.WebHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
    private final Provider<WebHelper> webHelperProvider;

    public BaseFragment_MembersInjector(Provider<WebHelper> provider) {
        this.webHelperProvider = provider;
    }

    public static MembersInjector<BaseFragment> create(Provider<WebHelper> provider) {
        return new BaseFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(BaseFragment baseFragment) {
        if (baseFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() runs on every injection, so whether fragments share one WebHelper depends on the
        // provider's binding.
        baseFragment.webHelper = this.webHelperProvider.get();
    }
}
