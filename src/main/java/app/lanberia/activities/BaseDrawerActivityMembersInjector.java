/*
 * Dagger members injector for BaseDrawerActivity: it fills the package-private webHelper field
 * from a Provider, and create() is a static factory.
 */
package app.lanberia.activities;

import app.lanberia.networker.WebHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDrawerActivityMembersInjector 
    implements MembersInjector<BaseDrawerActivity> {
  private final Provider<WebHelper> webHelperProvider;
  
  public BaseDrawerActivityMembersInjector(Provider<WebHelper> webHelperProvider) {  
    this.webHelperProvider = webHelperProvider;
  }

  public static MembersInjector<BaseDrawerActivity> create(
      Provider<WebHelper> webHelperProvider) {  
    return new BaseDrawerActivityMembersInjector(webHelperProvider);
  }

  @Override
  public void injectMembers(BaseDrawerActivity instance) {  
    // Rejects a null target before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, so whether one WebHelper is shared depends on its
    // scope.
    instance.webHelper = webHelperProvider.get();
  }

}
