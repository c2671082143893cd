/*
 * Keeps only the cached currencies whose positions are fundable, sorted with
 * CurrencyEnabledComparator. An empty cache yields an empty list.
 */
package unnamed

import io.reactivex.functions.Function

class FundableCurrencyMapper(
  private val owner: PnlChartPresenter
) : Function<CurrencyCache, List<Currency>> {
  public override fun apply(list: CurrencyCache): List<Currency> {
    return list.mCurrencyMap.values
            .filter{it.isPositionFundable}.sortedWith(CurrencyEnabledComparator())
  }
  }
