package unnamed;

import android.content.Context;

public final class ContextBoundFactory2 implements Provider2
{
    public final Provider2<Context> contextProvider;

    public ContextBoundFactory2(Provider2<Context> contextProvider)
    {
        this.contextProvider = contextProvider;
    }

    /**
     * Returns a new ContextBoundFactory on each call, built from the current context.
     */
    @Override
    public Object get()
    {
        return new ContextBoundFactory(contextProvider);
    }
}
