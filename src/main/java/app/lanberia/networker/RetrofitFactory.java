/*
 * Dagger factory for Retrofit. Each get takes a Gson from the provider and calls
 * NetworkModule.createRetrofit, so every call builds a new OkHttp client and rewrites the static
 * base URL. A null result throws rather than being returned.
 */
package app.lanberia.networker;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;
    private final Provider<Gson> gsonProvider;

    public RetrofitFactory(NetworkModule module, Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit get() {
        Retrofit retrofit = this.module.createRetrofit(gsonProvider.get());
        return Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(NetworkModule module, Provider<Gson> gsonProvider) {
        return new RetrofitFactory(module, gsonProvider);
    }
}
