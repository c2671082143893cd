/*
 * Maps each emitted Position through the presenter's data manager, cast to
 * PositionDetailRepository, and returns what mapPosition gives. An input that is not a Position
 * fails the cast.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class PositionTransformFunction implements Function {
    public final JsonParsers presenter;

    public PositionTransformFunction(JsonParsers presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object obj) {
        BaseInteractor holder = this.presenter;
        return ((PositionDetailRepository) holder.dataManager).mapPosition((Position) obj);
    }
}
