/*
 * Rx error consumer that forwards each throwable to onError of the view held by the
 * PerpetualPositionInteractor.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class PositionsErrorHandler implements Consumer
{
    public final PerpetualPositionInteractor presenter;

    public PositionsErrorHandler(PerpetualPositionInteractor presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o)
    {
        Throwable throwable = (Throwable) o;
        // The view is read at call time, so a view swapped in later still gets the error.
        presenter.view.onError(throwable);
    }
}
