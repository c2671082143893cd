/*
 * Supplies a new RateLimitInterceptor on each get() call; nothing is cached between calls.
 */
package unnamed;

import java.util.Objects;
import javax.inject.Provider;

public final class RateLimitInterceptorProvider implements Provider<RateLimitInterceptor> {
    public final Module module;

    public RateLimitInterceptorProvider(Module module) {
        this.module = module;
    }

    @Override
    public RateLimitInterceptor get() {
        // A null module throws NullPointerException before any interceptor is built.
        Objects.requireNonNull(module);
        return new RateLimitInterceptor();
    }
}
