/*
 * Rx error consumer that forwards each throwable to the presenter's view as a StateView.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class TransactionErrorHandler implements Consumer
{
    public final JsonParsers presenter;

    public TransactionErrorHandler(JsonParsers presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o)
    {
        // The presenter's view must implement StateView; otherwise the cast below throws
        // ClassCastException.
        Throwable throwable = (Throwable) o;
        ((StateView) presenter.view).onError(throwable);
    }
}
