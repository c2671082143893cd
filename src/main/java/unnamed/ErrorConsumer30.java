package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer30 implements Consumer {
    public final PresenterWrapper presenter;

    public ErrorConsumer30(final PresenterWrapper p) {
        presenter = p;
    }

    @Override
    public final void accept(final Object o) {
        // The presenter's view must implement OrderListView2; otherwise the cast throws
        // ClassCastException.
        final Throwable throwable = (Throwable) o;
        ((OrderListView2) presenter.view).showFetchError(throwable);
    }
}
