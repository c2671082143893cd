/*
 * Provider that returns the app-private SharedPreferences named "shared_wrapper" from the context
 * the injected provider supplies.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import javax.inject.Provider;

public final class SharedPreferencesProvider implements Provider {
    public final ModuleParam module;
    public final Provider<Context> contextProvider;

    public SharedPreferencesProvider(ModuleParam module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        ModuleParam module = this.module;
        // The context is fetched on every get, so the preferences come from whatever context the
        // provider gives at that call.
        Context context = this.contextProvider.get();
        Objects.requireNonNull(module);
        // Every caller gets the same "shared_wrapper" file.
        SharedPreferences provideSharedWrapper = context.getSharedPreferences("shared_wrapper", Context.MODE_PRIVATE);
        // A null preferences object ends in a NullPointerException with this message, which keeps
        // the provider's non-null contract.
        Objects.requireNonNull(provideSharedWrapper, "Cannot return null from a non-@Nullable @Provides method");
        return provideSharedWrapper;
    }
}
