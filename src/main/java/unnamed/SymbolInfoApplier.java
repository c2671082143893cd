/*
 * Rx mapper that copies a Currency's symbol and quoting precision into the held OrderInfo,
 * changing it in place and returning that same instance.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class SymbolInfoApplier implements Function {

    public final OrderInfo target;

    @Override
    public final Object apply(Object object) {
        OrderInfo orderInfo = this.target;
        Currency currency = (Currency) object;
        orderInfo.baseSymbol = currency.symbol;
        orderInfo.quantityPrecision = currency.quotingPrecision;

        return orderInfo;
    }

    public SymbolInfoApplier(OrderInfo orderInfo) {
        this.target = orderInfo;
    }
}
