package unnamed;

import java.util.Objects;

public final class CacheControlInterceptorProvider implements Provider2<CacheControlInterceptor> {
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
