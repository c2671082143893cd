/*
 * Callback interface for user info, asset lists, currency pair, price and volume updates, and load
 * errors.
 */
package unnamed

interface AssetListView : BaseInteractorOutput {

    fun onOrderSelected(orders: UserInfo)

    /**
     * By default this routes user info to onOrderSelected.
     */
    fun onGetUserInfoSuccess(userInfo: UserInfo) = onOrderSelected(userInfo)

    fun onAssetsLoaded(assets: ArrayList<EarnProduct>, isRefresh: Boolean)

    fun onLoadingFinished()

    fun onCurrencyPairUpdated(currencyPair: Currency, isConnected: Boolean)

    fun onPriceUpdated(fromCurrency: String, rate: Double)

    fun onLoadError(error: Throwable)

    fun onVolumeUpdated(currencyPair: String, volume: Double)
}
