/*
 * Provider that builds a new SelectBankContract on every get(), passing the Context the wrapped
 * provider returns at that moment.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

public final class ContextProviderFactory implements Provider {
    public final Provider<Context> contextProvider;

    public ContextProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new SelectBankContract(contextProvider.get());
    }
}
