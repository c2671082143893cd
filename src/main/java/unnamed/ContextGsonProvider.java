/*
 * Supplies an AppComponent built from a Context, a Gson instance and a GsonStore, each taken from
 * its own provider on every get call, so each call returns a new AppComponent.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

public final class ContextGsonProvider implements Provider {
    public final Module module;
    public final Provider<Context> contextProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<GsonStore> gsonStoreProvider;

    public ContextGsonProvider(Module module, Provider<Context> contextProvider, Provider<Gson> gsonProvider,
            Provider<GsonStore> gsonStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.gsonStoreProvider = gsonStoreProvider;
    }

    /**
     * The three providers are queried before the module check, so a null module throws
     * NullPointerException only after they have run.
     */
    @Override
    public Object get() {
        Context context = contextProvider.get();
        Gson gson = gsonProvider.get();
        GsonStore gsonStore = gsonStoreProvider.get();
        Objects.requireNonNull(module);
        return new AppComponent(context, gson, gsonStore);
    }
}
