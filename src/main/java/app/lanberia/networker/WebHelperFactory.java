/*
 * Dagger factory for WebHelper. Each get call pulls a Retrofit and a Gson from the providers and
 * builds a new WebHelper, so the factory does no caching itself. The static create method only
 * wraps the two providers.
 */
package app.lanberia.networker;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebHelperFactory implements Factory<WebHelper> {
  private final Provider<retrofit2.Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  public WebHelperFactory(Provider<retrofit2.Retrofit> retrofitProvider, Provider<Gson> gsonProvider) {
    this.retrofitProvider = retrofitProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WebHelper get() {
    return new WebHelper(retrofitProvider.get(), gsonProvider.get());
  }

  public static Factory<WebHelper> create(Provider<retrofit2.Retrofit> retrofitProvider, Provider<Gson> gsonProvider) {
    return new WebHelperFactory(retrofitProvider, gsonProvider);
  }
}
