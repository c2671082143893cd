package unnamed

/**
 * The separate error callbacks let the view tell failure sources apart; refresh in onAssetsUpdated
 * may be null.
 */
interface AssetListPresenterView : BaseView2 {

    fun onPricesLoaded(prices: HashMap<String, Double>)

    fun onCurrencyPairSelected(currency: Currency)

    fun onFetchError(error: Throwable)

    fun onCurrencyPairChanged(currency: Currency)

    fun onNetworkError(error: Throwable)

    fun onAssetsUpdated(assets: List<EarnProduct>, refresh: Boolean?)

    fun onAssetListUpdated(assets: List<EarnProduct>)

    fun onRequestError(error: Throwable)

    fun onUpdateError(error: Throwable)
}
