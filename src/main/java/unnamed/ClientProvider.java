/*
 * Builds a ValueEncoder for injection. Each get call pulls a Context and a KeyStoreEncryptor from
 * their providers, null-checks the module, and creates the encoder with the encryptor's secret
 * key.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

public final class ClientProvider
        implements Provider {

    @Override
    public final Object get() {
        ModuleParam module = this.module;
        Context context = this.contextProvider.get();
        KeyStoreEncryptor encryptor = this.configProvider.get();
        Objects.requireNonNull(module);
        String defaultValue = ValueEncoder.DEFAULT_VALUE;
        ValueEncoder encoder;
        // An exception from getting the key or building the first encoder is printed and replaced
        // by an encoder built on ValueEncoder.DEFAULT_VALUE, so it does not escape get.
        try {
            encoder = new ValueEncoder(context, encryptor.getOrCreateSecretKey());
        } catch (Exception e) {
            e.printStackTrace();
            encoder = new ValueEncoder(context, ValueEncoder.DEFAULT_VALUE);
        }

        return encoder;
    }

    public final ModuleParam module;
    public final Provider<Context>
            contextProvider;
    public final Provider<KeyStoreEncryptor>
            configProvider;

    public ClientProvider(ModuleParam param, Provider<Context> context, Provider<KeyStoreEncryptor> config) {
        super();
        this.module = param;
        this.contextProvider = context;
        this.configProvider = config;
    }
}
