/*
 * Provider that builds a new AccountDetailAdapter from the current Context on every get call, with
 * no caching.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

public final class ContextBoundFactory implements Provider {
    public final Provider<Context> contextProvider;

    public ContextBoundFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new AccountDetailAdapter(contextProvider.get());
    }
}
