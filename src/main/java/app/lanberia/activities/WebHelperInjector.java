/*
 * Injects SplashScreenActivity by assigning its webHelper field from the provider given at
 * creation. DaggerAppComponent creates this injector once and runs it on every
 * inject(SplashScreenActivity) call.
 */
package app.lanberia.activities;

import app.lanberia.networker.WebHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebHelperInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<WebHelper> webHelperProvider;

  public WebHelperInjector(Provider<WebHelper> webHelperProvider) {
    this.webHelperProvider = webHelperProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<WebHelper> webHelperProvider) {
    return new WebHelperInjector(webHelperProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // A null target fails at once with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.webHelper = webHelperProvider.get();
  }
}
