package unnamed

/**
 * What EquityChartInteractor reports to the equity card's presenter. The interactor's result
 * names lead to the presenter's: a chart is loaded equity, a stale one ends the load with a
 * retry, an unreadable interval reloads with the default one.
 */
interface EquityCardContract {
    fun loadData()
    fun onIntervalSelected(itemId: Int)
    fun onLoadFinished()
    fun onCurrencySelected(currency: EquityCurrency)
    fun onEquityLoaded(equityResponse: EquityViewModel)
    fun onLoadError(throwable: Throwable?)

    fun showProgress() = onLoadFinished()
    fun showRate(response: EquityResponse) = onEquityLoaded(response)
    fun showError(error: Throwable) = onLoadError(error)
    fun showInterval(interval: Int) = onIntervalSelected(interval)
    fun hideError() = loadData()
}
