package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

/**
 * Pairs each item with its rates into the start and end currencies, read from the loaded rate
 * map by pair code. An item without a rate gets null there. No items give an empty list.
 */
public final class GroupedItemsMapper implements io.reactivex.functions.Function<Object, Object> {
    public final List orders;
    public final RateCurrency startParam;
    public final RateCurrency endParam;
    public final boolean hasItems;

    public GroupedItemsMapper(List orders, RateCurrency startParam, RateCurrency endParam, boolean hasItems) {
        this.orders = orders;
        this.startParam = startParam;
        this.endParam = endParam;
        this.hasItems = hasItems;
    }

    @Override
    public Object apply(Object obj) {
        HashMap<String, Double> rates = (HashMap<String, Double>) obj;
        List<Pair<Object, Pair<Double, Double>>> grouped = new ArrayList<>();
        if (!hasItems) {
            return grouped;
        }
        for (Object item : orders) {
            RateCurrency currency = new RateCurrency(((EarnProduct) item).getCurrency(), Boolean.FALSE);
            Double toStart = rates.get(AppUtils.buildPairCodeFromCurrency(currency, startParam));
            Double toEnd = rates.get(AppUtils.buildPairCodeFromCurrency(currency, endParam));
            grouped.add(new Pair<>(item, new Pair<>(toStart, toEnd)));
        }
        return grouped;
    }
}
