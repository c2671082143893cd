/*
 * Supplies a Gson built with GsonBuilder defaults through the javax.inject Provider interface, and
 * each get() call builds a new instance.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Objects;

import javax.inject.Provider;

public final class GsonProvider implements Provider {
    public final Module module;

    @Override
    public final Object get() {
        // A null module makes get() throw NullPointerException before any Gson is built.
        Objects.requireNonNull(module);
        Gson gson = new GsonBuilder().create();
        Objects.requireNonNull(gson, "Cannot return null from a non-@Nullable @Provides method");
        return gson;
    }

    public GsonProvider(Module provider) {
        this.module = provider;
    }
}
