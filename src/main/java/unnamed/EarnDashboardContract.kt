/*
 * Each TransactionsView callback is a default here that forwards to one presenter-named method, so
 * an implementer supplies only those methods. The source and target names often differ, so follow
 * the mapping rather than the name.
 */
package unnamed

/**
 * EarnDashboardPresenter as its interactor (BalancesInteractor) and the result consumers call it.
 * The consumers that see it as a TransactionsView reach the matching callbacks here.
 */
interface EarnDashboardContract : TransactionsView {
    fun onEarnAssetsReceived(assets: List<EarnProduct>)
    fun onRatesUpdated(values: List<DoubleArray>)
    fun onFailure(t: Throwable)
    fun setCurrency(code: String)
    fun onQuoteReceived(quote: ConfigSettings)
    fun hideLoading()
    fun setAccounts(accounts: AccountsResponse?)
    fun onInitialRatesLoaded(values: List<DoubleArray>)
    fun onBalancesError(t: Throwable)
    fun onAccountsLoaded(earnAssets: List<EarnProduct>, hasEarn: Boolean)
    fun onEarnLoaded()

    override fun showProducts(products: MutableList<EarnProduct>) = onEarnAssetsReceived(products)
    override fun showError(th: Throwable) = onFailure(th)
    /**
     * The empty and error states both just hide loading; neither shows a state of its own.
     */
    override fun showEmptyState() = hideLoading()
    override fun showErrorState() = hideLoading()
    /**
     * The loading state forwards to onEarnLoaded, not to a loading method.
     */
    override fun showLoadingState() = onEarnLoaded()
    override fun showProductsAndFlag(products: MutableList<EarnProduct>, flag: Boolean) = onAccountsLoaded(products, flag)
    /**
     * setAccounts also accepts null, but this path always passes a non-null response.
     */
    override fun showAccounts(accountsResponse: AccountsResponse) = setAccounts(accountsResponse)
    override fun showChart(points: MutableList<DoubleArray>) = onRatesUpdated(points)
    override fun showChartError(th: Throwable) = onBalancesError(th)
    override fun showTitle(title: String) = setCurrency(title)
    /**
     * showChart feeds onRatesUpdated, while showChartData feeds onInitialRatesLoaded.
     */
    override fun showChartData(points: MutableList<DoubleArray>) = onInitialRatesLoaded(points)
    override fun showSettings(configSettings: ConfigSettings) = onQuoteReceived(configSettings)
}
