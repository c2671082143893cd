package unnamed;

import android.content.Context;

public final class CoordinatorFactory implements uw.b
{
    /**
     * Creates a new AppRequestManager per call, passing all four arguments through.
     */
    @Override
    public lp a(gp holder, qw observer, vw callback, Context context)
    {
        return new AppRequestManager(holder, observer, callback, context);
    }
}
