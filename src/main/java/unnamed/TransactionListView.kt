/*
 * Output callbacks for buy and sell order lists, loading state, errors and an order result.
 */
package unnamed

interface TransactionListView : BaseInteractorOutput {
    fun setLoading(isLoading: Boolean)
    fun showBuyList(items: List<OrderQuote>)
    fun showSellList(items: List<OrderQuote>)
    fun showError(throwable: Throwable)
    fun showOrderResult(taskResult: PriceLevelsConfig)
}
