package unnamed

class CommissionConsumer3<T>(val interactor: PayoutInteractor, val commission: ExchangeQuote) : bd0<T> {
    override fun accept(it: T) {
        val convertRate = it as Double
        // The rate is stored on the quote before the quote is shown.
        commission.convertedExchangeRate = convertRate
        interactor.view.showTransactions(commission)
    }
}
