/*
 * Provider that returns the module's context on every get call, and fails with a
 * NullPointerException and this message when that context is null.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

public final class ContextProvider implements Provider {
    public final Module module;

    public ContextProvider(Module module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Context provideContext = this.module.context;
        Objects.requireNonNull(provideContext, "Cannot return null from a non-@Nullable @Provides method");
        return provideContext;
    }
}
