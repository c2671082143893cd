package unnamed;

import java.util.Objects;

public final class RateLimitInterceptorProvider implements Provider2<RateLimitInterceptor> {
    public final Module module;

    public RateLimitInterceptorProvider(Module module) {
        this.module = module;
    }

    @Override
    public RateLimitInterceptor get() {
        Objects.requireNonNull(module);
        return new RateLimitInterceptor();
    }
}
