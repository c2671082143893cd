package unnamed

import io.reactivex.functions.Consumer

class TradeFeesConsumer<T> constructor(private val presenter: DataManagerPresenter2) : Consumer<T> {
    override fun accept(t: T) {
        // Only the List type is checked here; the element types are not.
        @Suppress("UNCHECKED_CAST")
        val feeList: List<TradeFee> = t as List<TradeFee>
        // Only fees whose description has a bracketed segment are shown, ordered by
        // ChargeComparator.
        val filtered: List<TradeFee> = feeList.filter {
            it.description.hasBracketedSegment()
        }
        val sorted = filtered.sortedWith(ChargeComparator())
        presenter.view.showCurrencies(sorted)
    }
}
