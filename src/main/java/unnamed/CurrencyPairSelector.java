/*
 * Rx mapping step that copies a Product's base and quoted currency into the shared OrderInfo as a
 * side effect, then passes the same product on unchanged.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class CurrencyPairSelector implements Function {

    public final OrderInfo state;

    public CurrencyPairSelector(OrderInfo state) {
        this.state = state;
    }

    @Override
    public Object apply(Object item) {
        Product product = (Product) item;
        state.baseCurrency = product.baseCurrency;
        state.quotedCurrency = product.quotedCurrency;
        return product;
    }
}
