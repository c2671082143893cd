package unnamed;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * The HTTP response cache (10 MB in the app's cache folder); CacheControlInterceptor decides what
 * may be kept.
 */
public final class ClientSettingsProvider implements Provider<Cache> {
    public final Module module;

    public ClientSettingsProvider(Module module) {
        this.module = module;
    }

    @Override
    public Cache get() {
        return new Cache(new File(module.context.getCacheDir(), "http"), 10L * 1024 * 1024);
    }
}
