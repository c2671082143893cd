/*
 * Turns a price-level response into buy and sell ladders with cumulative amounts and keeps the
 * response's currency precisions. A null or empty side leaves that ladder empty.
 */
package unnamed

class PriceLadder(priceLadderResponse: PriceLevelsConfig) {
    val buyLadder: MutableList<OrderQuote> = ArrayList()
    val sellLadder: MutableList<OrderQuote> = ArrayList()
    /**
     * These defaults are always replaced in init by the response's precisions.
     */
    var quotedPrecision = 2
    var basePrecision = 5

    init {
        val buyArray = priceLadderResponse.buyPriceList
        val sellArray = priceLadderResponse.sellPriceList
        buyLadder.clear()
        // The check is needed because accumulate reads ladder[0] and would fail on an empty list.
        if (buyArray != null && buyArray.isNotEmpty()) {
            buyLadder.addAll(accumulate(buyArray!!))
        }
        sellLadder.clear()
        if (sellArray != null && sellArray.isNotEmpty()) {
            sellLadder.addAll(accumulate(sellArray!!))
        }
        this.quotedPrecision = priceLadderResponse.quotedCurrencyPrecision
        this.basePrecision = priceLadderResponse.baseCurrencyPrecision
    }

    // Each entry keeps its price, its amount becomes the running total of all amounts up to it.
    fun accumulate(ladder: List<OrderQuote>): MutableList<OrderQuote> {
        val accumulatedLadder = mutableListOf<OrderQuote>()
        accumulatedLadder.add(ladder[0])
        for (index in 1 until ladder.size) {
            val ladderEntry = ladder[index]
            // index - 1 points at the previous entry because each loop step adds exactly one
            // entry.
            val last = accumulatedLadder[index - 1]
            // Example: amounts 1, 2 and 3 become 1, 3 and 6. The first entry is added as the same
            // object.
            accumulatedLadder.add(OrderQuote(ladderEntry.price,
                    AppUtils.addDecimals(ladderEntry.amount, last.amount)))
        }
        return accumulatedLadder
    }
}
