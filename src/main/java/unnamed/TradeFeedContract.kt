/*
 * Output contract for a trade feed: paged or full trade executions, errors and a currency chart
 * range.
 */
package unnamed

interface TradeFeedContract : BaseInteractorOutput {
    fun showTransactions(data: List<TradeExecution>, page: Int)
    fun showFailure(throwable: Throwable)
    fun showTransactionList(data: List<TradeExecution>)
    fun showErrorMessage(throwable: Throwable?)
    fun showChartRange(startCurrency: Currency, endCurrency: Currency)
}
