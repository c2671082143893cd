/*
 * Hands out the private SharedPreferences file gartator_chart_setting, taken from the context
 * provider's context at each get().
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import javax.inject.Provider;

/**
 * The plain settings file (chart settings).
 */
public final class TertiaryPreferencesProvider implements Provider<SharedPreferences> {
    public final ModuleParam module;
    public final Provider<Context> contextProvider;

    public TertiaryPreferencesProvider(ModuleParam module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        Context context = contextProvider.get();
        // The module is only checked for null here; the file name does not depend on it.
        Objects.requireNonNull(module);
        return context.getSharedPreferences("gartator_chart_setting", Context.MODE_PRIVATE);
    }
}
