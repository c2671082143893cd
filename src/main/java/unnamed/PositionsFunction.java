/*
 * Ignores its input and returns the Positions given at construction, the same instance on every
 * call.
 */
package unnamed;

import mobi.gartator.data.models.position.Positions;
import io.reactivex.functions.Function;

public final class PositionsFunction implements Function {
    public final Positions positions;
    public PositionsFunction(Positions positions) {
        this.positions = positions;
    }

    @Override
    public final Object apply(Object object) {
        return this.positions;
    }
}
