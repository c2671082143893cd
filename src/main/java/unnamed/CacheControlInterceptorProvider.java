/*
 * A javax.inject provider: each get call checks that the module is non-null, throwing
 * NullPointerException otherwise, and returns a new CacheControlInterceptor.
 */
package unnamed;

import java.util.Objects;
import javax.inject.Provider;

public final class CacheControlInterceptorProvider implements Provider<CacheControlInterceptor> {
    public final Module module;

    public CacheControlInterceptorProvider(Module module) {
        this.module = module;
    }

    @Override
    public CacheControlInterceptor get() {
        Objects.requireNonNull(module);
        return new CacheControlInterceptor();
    }
}
