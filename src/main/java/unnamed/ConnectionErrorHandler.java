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
        // The presenter's view must implement LoadCallback, or the cast throws.
        Throwable throwable = (Throwable) o;
        ((LoadCallback) presenter.view).onLoadFailed(throwable);
    }
}
