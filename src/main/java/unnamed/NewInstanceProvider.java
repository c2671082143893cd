package unnamed;

import java.util.Objects;

/**
 * Each get() builds a fresh interceptor; module is only null-checked, so a null module fails here.
 */
public final class NewInstanceProvider implements Provider2 {
    public final Module module;

    public NewInstanceProvider(Module module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return new SkippableErrorInterceptor();
    }
}
