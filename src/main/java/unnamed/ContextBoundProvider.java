/*
 * Provider that creates a fresh ContextBoundService2 from the provided Context each time get is
 * called.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

public final class ContextBoundProvider implements Provider {
    public final Provider<Context> contextProvider;

    public ContextBoundProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new ContextBoundService2(contextProvider.get());
    }
}
