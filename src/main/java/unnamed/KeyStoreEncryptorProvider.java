package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Gives the key store encryptor, or null where the device key store cannot be used; the encoder
 * then falls back to its default key.
 */
public final class KeyStoreEncryptorProvider implements Provider<KeyStoreEncryptor> {
    public final ModuleParam module;
    public final Provider<Context> contextProvider;
    public final Provider<SharedPreferences> preferencesProvider;

    public KeyStoreEncryptorProvider(ModuleParam module, Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public KeyStoreEncryptor get() {
        Objects.requireNonNull(module);
        try {
            return new KeyStoreEncryptor(contextProvider.get(), preferencesProvider.get());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
