/*
 * Maps each PusherEvent from an Rx stream to the chart presenter's mapCode result, after casting
 * the event's data field to a String.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.Objects;

public final class CodeMapper implements Function {
    public final ChartPresenter presenter;

    @Override
    public final Object apply(Object o) {
        ChartPresenter presenter = this.presenter;
        PusherEvent event = (PusherEvent) o;
        Objects.requireNonNull(presenter);
        return presenter.mapCode((String) event.data);
    }

    public CodeMapper(ChartPresenter presenter) {
        this.presenter = presenter;
    }
}
