/*
 * Maps a Positions value through presenter.dataManager.mapPositions. The data manager is read on
 * each call, so it must be set by the time the function runs.
 */
package unnamed;

import mobi.gartator.data.models.position.Positions;
import io.reactivex.functions.Function;

public final class PositionsMapper4 implements Function {

    public final PositionPresenter presenter;

    public PositionsMapper4(PositionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object o) {
        // Input must be Positions, or a ClassCastException is
        // thrown.
        return presenter.dataManager.mapPositions((Positions) o);
    }
}
