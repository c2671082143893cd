package unnamed

/**
 * The presenter calls showLoading before a quick exchange order is sent.
 */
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

    fun showAccountDetails(cryptoCurrency: ChartData2, homeCurrency: String)

    fun showOrderPreview(amount: Double, currency: String, orderDurationInSeconds: Int, errMsg: String)

    fun onSubmitSuccess()

    fun onSwapComplete()

    fun dismissQuote()

}
