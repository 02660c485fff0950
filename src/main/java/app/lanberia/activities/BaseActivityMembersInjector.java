/*
 * Dagger members injector that assigns BaseActivity's webHelper field from a Provider; create() is
 * a static factory for it.
 */
package app.lanberia.activities;

import app.lanberia.networker.WebHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<WebHelper> webHelperProvider;

  public BaseActivityMembersInjector(Provider<WebHelper> webHelperProvider) {
    this.webHelperProvider = webHelperProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<WebHelper> webHelperProvider) {
    return new BaseActivityMembersInjector(webHelperProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether activities share one WebHelper depends on the
    // provider's scope.
    instance.webHelper = webHelperProvider.get();
  }
}
