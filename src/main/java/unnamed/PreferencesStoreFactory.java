package unnamed;

import android.content.SharedPreferences;

import java.util.Objects;

public final class PreferencesStoreFactory implements Provider2 {
    public final ModuleParam module;
    public final Provider2<SharedPreferences> preferencesProvider;
    public final Provider2<ValueEncoder> cryptoProvider;

    public PreferencesStoreFactory(ModuleParam tokenStoreFactory, Provider2<SharedPreferences> preferencesProvider, Provider2<ValueEncoder> cryptoProvider) {
        this.module = tokenStoreFactory;
        this.preferencesProvider = preferencesProvider;
        this.cryptoProvider = cryptoProvider;
    }

    /**
     * Builds a new PreferencesStore on each call. The module is only null-checked and never passed
     * on, and both providers are resolved before that check.
     */
    @Override
    public final Object get() {
        ModuleParam module = this.module;
        SharedPreferences preferences = this.preferencesProvider.get();
        ValueEncoder encoder = this.cryptoProvider.get();
        Objects.requireNonNull(module);
        return new EncryptedPreferences(preferences, encoder);
    }
}
