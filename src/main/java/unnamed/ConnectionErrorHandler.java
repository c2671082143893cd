/*
 * Rx error consumer that passes each throwable to the presenter's view through onLoadFailed.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ConnectionErrorHandler implements Consumer
{
    public final ScreenPresenter presenter;

    public ConnectionErrorHandler(ScreenPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o)
    {
        Throwable throwable = (Throwable) o;
        // The view is read from the presenter at call time, so whichever view it holds then
        // receives the error.
        presenter.view.onLoadFailed(throwable);
    }
}
