/*
 * RxJava error consumer that casts the incoming value to Throwable and passes it to the
 * presenter's JsonParsersView for display.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer12 implements Consumer {
    public final JsonParsers presenter;

    public ErrorConsumer12(JsonParsers presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        ((JsonParsersView) presenter.view).showError(error);
    }
}
