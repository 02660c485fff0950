/*
 * Dagger members injector for BankAccountFragment that fills its webHelper field from a provider.
 * A null target throws NullPointerException before any provider is touched.
 */
package app.lanberia.fragments;

import app.lanberia.networker.WebHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankAccountFragmentMembersInjector implements MembersInjector<BankAccountFragment> {
  private final Provider<WebHelper> webHelperProvider;

  public BankAccountFragmentMembersInjector(Provider<WebHelper> webHelperProvider) {
    this.webHelperProvider = webHelperProvider;
  }

  public static MembersInjector<BankAccountFragment> create(Provider<WebHelper> webHelperProvider) {
    return new BankAccountFragmentMembersInjector(webHelperProvider);
  }

  @Override
  public void injectMembers(BankAccountFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injection, so each fragment instance gets whatever the
    // provider's scope returns at that moment.
    instance.webHelper = webHelperProvider.get();
  }
}
