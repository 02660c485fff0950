/*
 * Dagger factory that supplies Gson by calling NetworkModule.createGson on each get, so every call
 * builds a fresh instance; a null result throws instead of being returned.
 */
package app.lanberia.networker;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
    private final NetworkModule module;

    public GsonFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        Gson gson = this.module.createGson();
        return Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Gson> create(NetworkModule module) {
        return new GsonFactory(module);
    }
}
