/*
 * Maps an incoming PusherEvent to chart points by casting its data field to a String and handing
 * that to the presenter's parsePoints.
 */
package unnamed;

import java.util.Objects;
import io.reactivex.functions.Function;

public final class AssetLookupMapper implements Function
{
    public final DebouncedChartPresenter presenter;

    public AssetLookupMapper(DebouncedChartPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object o)
    {
        DebouncedChartPresenter presenter = this.presenter;
        // A non-PusherEvent input, or data that is not a String, fails with ClassCastException.
        PusherEvent pusherEvent = (PusherEvent) o;

        // Fails fast with NullPointerException when the mapper was built with a null presenter.
        Objects.requireNonNull(presenter);

        return presenter.parsePoints((String) pusherEvent.data);
    }
}
