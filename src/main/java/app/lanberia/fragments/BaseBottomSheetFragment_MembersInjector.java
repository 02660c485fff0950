/*
 * Dagger members injector that sets a BaseBottomSheetFragment's webHelper from a provider. The
 * provider is queried on every injectMembers call, so whether instances share one WebHelper
 * depends on how it is bound.
 */
package app.lanberia.fragments;

import app.lanberia.networker.WebHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseBottomSheetFragment_MembersInjector implements MembersInjector<BaseBottomSheetFragment> {
  private final Provider<WebHelper> provider;

  public BaseBottomSheetFragment_MembersInjector(Provider<WebHelper> provider) {
    this.provider = provider;
  }

  public static MembersInjector<BaseBottomSheetFragment> create(Provider<WebHelper> provider) {
    return new BaseBottomSheetFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(BaseBottomSheetFragment instance) {
    // A null target is rejected at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.webHelper = provider.get();
  }
}
