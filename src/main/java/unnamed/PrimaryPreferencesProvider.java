/*
 * Provides the private SharedPreferences file "gartator_secure_setting", opened from the injected
 * Context on each get call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import javax.inject.Provider;

/**
 * The encrypted settings file (read through EncryptedPreferences).
 */
public final class PrimaryPreferencesProvider implements Provider<SharedPreferences> {
    public final ModuleParam module;
    public final Provider<Context> contextProvider;

    public PrimaryPreferencesProvider(ModuleParam module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        Context context = contextProvider.get();
        // The module is only null-checked here; a null module throws NullPointerException before
        // the file is opened.
        Objects.requireNonNull(module);
        return context.getSharedPreferences("gartator_secure_setting", Context.MODE_PRIVATE);
    }
}
