/*
 * Provider that builds a new EncryptedPreferences from the injected SharedPreferences and
 * ValueEncoder on each get call.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Objects;

import javax.inject.Provider;

public final class PreferencesStoreFactory implements Provider {
    public final ModuleParam module;
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<ValueEncoder> cryptoProvider;

    public PreferencesStoreFactory(ModuleParam tokenStoreFactory, Provider<SharedPreferences> preferencesProvider, Provider<ValueEncoder> cryptoProvider) {
        this.module = tokenStoreFactory;
        this.preferencesProvider = preferencesProvider;
        this.cryptoProvider = cryptoProvider;
    }

    @Override
    public final Object get() {
        ModuleParam module = this.module;
        SharedPreferences preferences = this.preferencesProvider.get();
        ValueEncoder encoder = this.cryptoProvider.get();
        // The module null check runs after both providers have been called, so they are invoked
        // even when the module is null, before the NullPointerException.
        Objects.requireNonNull(module);
        return new EncryptedPreferences(preferences, encoder);
    }
}
