package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

/**
 * The encrypted settings file (read through EncryptedPreferences).
 */
public final class PrimaryPreferencesProvider implements Provider2<SharedPreferences> {
    public final ModuleParam module;
    public final Provider2<Context> contextProvider;

    public PrimaryPreferencesProvider(ModuleParam module, Provider2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        Context context = contextProvider.get();
        Objects.requireNonNull(module);
        return context.getSharedPreferences("gartator_secure_setting", Context.MODE_PRIVATE);
    }
}
