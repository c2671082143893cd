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
}
