package unnamed;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Parses an update of the sell side of a live price ladder ("price_ladders_cash_<pair>_sell")
 * into its price levels (see LadderSideParser).
 */
public final class SellLadderMapper implements Function<Object, List<OrderQuote>> {
    /**
     * The interactor following the channel.
     */
    public final Object owner;

    public SellLadderMapper(Object owner) {
        this.owner = owner;
    }

    @Override
    public List<OrderQuote> apply(Object value) {
        return LadderSideParser.parse(value);
    }
}
