package unnamed;

import android.content.Context;

public final class ContextBoundProvider implements Provider2 {
    public final Provider2<Context> contextProvider;

    public ContextBoundProvider(Provider2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Each call returns a new ContextBoundService2; nothing is cached between calls.
     */
    @Override
    public Object get() {
        return new ContextBoundService2(contextProvider.get());
    }
}
