package unnamed;

import android.content.Context;

/**
 * Builds a new SelectBankContract from the provided context on every get.
 */
public final class ContextProviderFactory implements Provider2 {
    public final Provider2<Context> contextProvider;

    public ContextProviderFactory(Provider2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new SelectBankContract(contextProvider.get());
    }
}
