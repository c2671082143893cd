/*
 * Fills the buy and sell quote lists from raw price level rows, taking the first two values and
 * skipping shorter rows.
 */
package unnamed

import io.reactivex.functions.Consumer

object PriceLevelConverter: Consumer<PriceLevelsConfig> {
    override fun accept(t: PriceLevelsConfig) {
        for(line in t.buyPriceLevels) {
            if(line.size >= 2) t.buyPriceList.add(OrderQuote(line[0], line[1]))
        }
        for(line in t.sellPriceLevels) {
            if(line.size >= 2) t.sellPriceList.add(OrderQuote(line[0], line[1]))
        }
    }
}
