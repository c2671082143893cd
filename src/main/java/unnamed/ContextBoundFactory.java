package unnamed;

import android.content.Context;

public final class ContextBoundFactory implements Provider2 {
    public final Provider2<Context> contextProvider;

    public ContextBoundFactory(Provider2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Each call builds a new AccountDetailAdapter from the provided context.
     */
    @Override
    public Object get() {
        return new AccountDetailAdapter(contextProvider.get());
    }
}
