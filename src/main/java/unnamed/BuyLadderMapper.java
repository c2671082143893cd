package unnamed;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Parses an update of the buy side of a live price ladder ("price_ladders_cash_<pair>_buy")
 * into its price levels (see LadderSideParser).
 */
public final class BuyLadderMapper implements Function<Object, List<OrderQuote>> {
    /**
     * The interactor following the channel.
     */
    public final Object owner;

    public BuyLadderMapper(Object owner) {
        this.owner = owner;
    }

    @Override
    public List<OrderQuote> apply(Object value) {
        return LadderSideParser.parse(value);
    }
}
