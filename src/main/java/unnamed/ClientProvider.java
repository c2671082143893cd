package unnamed;

import android.content.Context;

import java.util.Objects;

public final class ClientProvider
        implements Provider2 {

    @Override
    public final Object get() {
        ModuleParam module = this.module;
        Context context = this.contextProvider.get();
        KeyStoreEncryptor encryptor = this.configProvider.get();
        Objects.requireNonNull(module);
        String defaultValue = ValueEncoder.DEFAULT_VALUE;
        ValueEncoder encoder;
        // If the key store cannot supply a key, the encoder falls back to the fixed default value.
        // A value is always returned, and the error is only printed.
        try {
            encoder = new ValueEncoder(context, encryptor.getOrCreateSecretKey());
        } catch (Exception e) {
            e.printStackTrace();
            encoder = new ValueEncoder(context, ValueEncoder.DEFAULT_VALUE);
        }

        return encoder;
    }

    public final ModuleParam module;
    public final Provider2<Context>
            contextProvider;
    public final Provider2<KeyStoreEncryptor>
            configProvider;

    public ClientProvider(ModuleParam param, Provider2<Context> context, Provider2<KeyStoreEncryptor> config) {
        super();
        this.module = param;
        this.contextProvider = context;
        this.configProvider = config;
    }
}
