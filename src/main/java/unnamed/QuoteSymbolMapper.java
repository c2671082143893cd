/*
 * Rx function that copies a currency's symbol and quoting precision onto the held order and emits
 * that same order, changed in place.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class QuoteSymbolMapper implements Function {
   public final OrderInfo target;

   public QuoteSymbolMapper(OrderInfo target) {
      this.target = target;
   }

   @Override
   public final Object apply(Object value) {
      OrderInfo order = this.target;
      Currency currency = (Currency)value;
      order.quotedSymbol = currency.symbol;
      order.pricePrecision = currency.quotingPrecision;
      return order;
   }
}
