/*
 * Shows a stream error on the presenter's view as a fetch error; a non-Throwable value fails the
 * cast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer30 implements Consumer {
    public final PresenterWrapper presenter;

    public ErrorConsumer30(final PresenterWrapper p) {
        presenter = p;
    }

    @Override
    public final void accept(final Object o) {
        final Throwable throwable = (Throwable) o;
        presenter.view.showFetchError(throwable);
    }
}
