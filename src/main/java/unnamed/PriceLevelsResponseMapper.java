/*
 * Fills the buy and sell quote lists of a PriceLevelsConfig from its raw level arrays, then
 * returns the same object it was given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * Turns the raw [price, amount] arrays of a price levels response into quote lists.
 */
public final class PriceLevelsResponseMapper implements Function<Object, PriceLevelsConfig> {
    public static final PriceLevelsResponseMapper INSTANCE = new PriceLevelsResponseMapper();

    @Override
    public PriceLevelsConfig apply(Object obj) {
        PriceLevelsConfig config = (PriceLevelsConfig) obj;
        config.buyPriceList = toQuotes(config.buyPriceLevels);
        config.sellPriceList = toQuotes(config.sellPriceLevels);
        return config;
    }

    /**
     * Null levels give an empty list, and entries that are null or shorter than two are skipped,
     * so [[100.0, 2.5], null, [99.0]] yields one quote (100.0, 2.5); extra elements beyond the
     * second are ignored.
     */
    private static List toQuotes(List<double[]> levels) {
        List<OrderQuote> quotes = new ArrayList<>();
        if (levels != null) {
            for (double[] level : levels) {
                if (level != null && level.length >= 2) {
                    quotes.add(new OrderQuote(level[0], level[1]));
                }
            }
        }
        return quotes;
    }
}
