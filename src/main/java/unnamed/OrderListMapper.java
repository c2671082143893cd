/*
 * Turns a list of orders into a stream of grouped items. Rate pairs are built from the orders and
 * the two currencies, conversion rates are observed for them, and each rate emission is mapped
 * together with the orders.
 */
package unnamed;

import java.util.List;
import io.reactivex.functions.Function;

public final class OrderListMapper implements Function {
    public final BalanceCalculator service;
    public final RateCurrency startParam;
    public final RateCurrency endParam;

    public OrderListMapper(BalanceCalculator service, RateCurrency startParam, RateCurrency endParam) {
        this.service = service;
        this.startParam = startParam;
        this.endParam = endParam;
    }

    @Override public final Object apply(Object o) {
        BalanceCalculator service = this.service;
        RateCurrency startParam = this.startParam;
        RateCurrency endParam = this.endParam;
        // Input that is not a List throws ClassCastException.
        List orders = (List) o;
        boolean hasItems = !orders.isEmpty();
        return service.observeConversionRates(service.buildRatePairs(orders, startParam, endParam))
                .map(new GroupedItemsMapper(orders, startParam, endParam, hasItems));
    }
}
