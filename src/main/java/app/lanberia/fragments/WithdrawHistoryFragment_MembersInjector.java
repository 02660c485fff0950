/*
 * Dagger members injector that sets a WithdrawHistoryFragment's webHelper from a provider. The
 * provider is queried on every injectMembers call, so whether fragments share one WebHelper
 * depends on how it is bound.
 */
package app.lanberia.fragments;

import app.lanberia.networker.WebHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawHistoryFragment_MembersInjector implements MembersInjector<WithdrawHistoryFragment> {
  private final Provider<WebHelper> provider;

  public WithdrawHistoryFragment_MembersInjector(Provider<WebHelper> provider) {
    this.provider = provider;
  }

  public static MembersInjector<WithdrawHistoryFragment> create(Provider<WebHelper> provider) {
    return new WithdrawHistoryFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(WithdrawHistoryFragment instance) {
    // A null target is rejected at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.webHelper = provider.get();
  }
}
