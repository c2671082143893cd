/*
 * Provider whose get() creates a new ContextBoundFactory. It passes the context provider itself,
 * not a resolved Context, so the Context is looked up later inside that factory.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

public final class ContextBoundFactory2 implements Provider
{
    public final Provider<Context> contextProvider;

    public ContextBoundFactory2(Provider<Context> contextProvider)
    {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get()
    {
        return new ContextBoundFactory(contextProvider);
    }
}
