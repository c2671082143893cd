/*
 * Default methods route the presenter-style names onto the five abstract callbacks, so an
 * implementer writes only those five and either name reaches the same handler.
 */
package unnamed

/**
 * What the ranking list's interactor reports to MarketListPresenter.
 */
interface MarketListContract {
    fun onMarketsLoaded(marketList: List<Product>)
    fun onMarketUpdated(updatedMarket: Product)
    fun onCurrencySelected(currency: Currency)
    fun onDataLoaded()
    fun onError(throwable: Throwable)

    /** MarketPresenter's names for the same reports. */
    fun showSuccess(marketList: List<Product>) = onMarketsLoaded(marketList)
    fun showError(throwable: Throwable) = onError(throwable)
    fun hideLoading() = onDataLoaded()
    fun showMarket(currency: Currency) = onCurrencySelected(currency)
    /**
     * showReturnData and updateProduct both end in onMarketUpdated.
     */
    fun showReturnData(updatedMarket: Product) = onMarketUpdated(updatedMarket)
    fun updateProduct(updatedMarket: Product) = onMarketUpdated(updatedMarket)
}
