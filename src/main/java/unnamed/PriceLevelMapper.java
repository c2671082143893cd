/*
 * Function that takes the first price level from the buy or sell list of a PriceLevelsConfig, the
 * side being fixed at construction. It wraps that level as an OrderQuote in a Single.
 */
package unnamed;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;

import java.util.List;

public final class PriceLevelMapper implements Function {
  public final boolean buySide;

  @Override
  public final Object apply(Object o) {
    boolean buySide = this.buySide;
    PriceLevelsConfig priceLevels = (PriceLevelsConfig) o;

    List buyPriceLevels;
    // Used when the chosen list is empty, giving a quote of 0 and 0.
    double[] defaultLevel = {0, 0};
    if (buySide) {
      buyPriceLevels = priceLevels.buyPriceLevels;
    } else {
      buyPriceLevels = priceLevels.sellPriceLevels;
    }

    if (buyPriceLevels.size() > 0) {
      // Elements 0 and 1 of the level array become the quote's two arguments; for example {100.5,
      // 2} gives OrderQuote(100.5, 2).
      defaultLevel = (double[]) buyPriceLevels.get(0);
    }

    OrderQuote price =
        new OrderQuote(defaultLevel[0], defaultLevel[1]);
    return new SingleJust<>(price);
  }

  public PriceLevelMapper(boolean buySide) {
    this.buySide = buySide;
  }
}
