/*
 * Contract for the quick-exchange swap screen, driven by its presenter. It covers the currency
 * list, refresh and loading states, messages and errors, quote updates and results, account
 * details, the order preview and completion callbacks. The two overloads with bodies are default
 * methods that forward to abstract ones, so implementers supply only the abstract set.
 */
package unnamed

interface QexSwapView : BaseView {

    fun showCurrencies(list: ArrayList<EquityChartData>, homeCurrency: String)

    fun setRefreshing(refreshing: Boolean)

    fun showLoading()

    fun showMessage(message: String)

    fun showError(message: String)

    fun updateSelectedIds(selectedIds: Set<Int>)

    fun showQuoteUpdate(exchangeRateLeft: Double, exchangeRateRight: Double, swapId: String,
                        orderDurationInSeconds: Int, errMsg: String)

    fun showQuoteResult(exchangeRateLeft: Double, exchangeRateRight: Double, swapId: String, orderDurationInSeconds: Int, errMsg: String)

    fun showAccountDetails(cryptoCurrency: EquityResponse, homeCurrency: String)

    fun showOrderPreview(amount: Double, currency: String, orderDurationInSeconds: Int, errMsg: String)

    /** EquityChartPresenter's names: the total equity (4 values) and the funding with its change (5 values). */
    fun showQuoteResult(amount: Double, currency: String, precision: Int, displayStyle: String) = showOrderPreview(amount, currency, precision, displayStyle)
    /**
     * Forwards to the five-argument showQuoteResult, passing change as exchangeRateRight, currency
     * as swapId, precision as orderDurationInSeconds and displayStyle as errMsg.
     */
    fun showOrderPreview(value: Double, change: Double, currency: String, precision: Int, displayStyle: String) = showQuoteResult(value, change, currency, precision, displayStyle)

    fun onSubmitSuccess()

    fun onSwapComplete()

    fun dismissQuote()

}
