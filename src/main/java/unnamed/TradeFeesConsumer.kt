package unnamed

import io.reactivex.functions.Consumer

/**
 * Hands the loaded trade fees of the market order form to its presenter (ListPresenter's
 * callback), keeping only the fees whose description holds a bracketed segment, highest charge
 * first.
 */
class TradeFeesConsumer<T> constructor(private val presenter: ListPresenter) : Consumer<T> {
    override fun accept(t: T) {
        // Only the List type is checked here; the element types are not.
        @Suppress("UNCHECKED_CAST")
        val feeList: List<TradeFee> = t as List<TradeFee>
        // Only fees whose description has a bracketed segment are shown, ordered by
        // ChargeComparator.
        val filtered: List<TradeFee> = feeList.filter {
            hasBracketedSegment(it.description)
        }
        val sorted = filtered.sortedWith(ChargeComparator())
        (presenter.view as ListPresenter.Callback).selectTradeFee(sorted)
    }

    private fun hasBracketedSegment(text: String?): Boolean =
        // A "[...]" part, e.g. "Taker fee [BTC/USD]". Guessed from the name: the original
        // pattern is not in the sources.
        text != null && BRACKETED.containsMatchIn(text)

    private companion object {
        val BRACKETED = Regex("\\[[^\\]]*]")
    }
}
