package unnamed;

import io.reactivex.functions.Function;

import mobi.gartator.data.models.position.Positions;

public final class PositionsZipper implements Function {
    public final Positions positions;

    public PositionsZipper(Positions positions)
    {
        this.positions = positions;
    }

    /**
     * The input must be an Object[] or the cast throws.
     */
    @Override
    public final Object apply(Object values)
    {
        // The combined values are ignored; only the captured positions are returned.
        Object[] combined = (Object[]) values;
        return positions;
    }
}
