/*
 * Supplies a new SkippableErrorInterceptor on every get() call, after requiring the held module to
 * be non-null.
 */
package unnamed;

import java.util.Objects;
import javax.inject.Provider;

public final class NewInstanceProvider implements Provider {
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
