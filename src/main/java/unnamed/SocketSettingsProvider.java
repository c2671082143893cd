/*
 * Supplies an OkHttp ConnectionPool for injection; the module is only checked for non-null.
 */
package unnamed;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.ConnectionPool;

/**
 * The connection pool shared by the API clients.
 */
public final class SocketSettingsProvider implements Provider<ConnectionPool> {
    public final Module module;

    public SocketSettingsProvider(Module module) {
        this.module = module;
    }

    @Override
    public ConnectionPool get() {
        Objects.requireNonNull(module);
        // Each get call builds a new pool with OkHttp's default settings.
        return new ConnectionPool();
    }
}
