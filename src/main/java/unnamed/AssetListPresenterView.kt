/*
 * Callback interface for interactor results: prices, currency pair selection and changes, asset
 * lists, and several kinds of error.
 */
package unnamed

interface AssetListPresenterView : BaseInteractorOutput {

    fun onPricesLoaded(prices: HashMap<String, Double>)

    fun onCurrencyPairSelected(currency: Currency)

    fun onFetchError(error: Throwable)

    fun onCurrencyPairChanged(currency: Currency)

    fun onNetworkError(error: Throwable)

    fun onAssetsUpdated(assets: MutableList<EarnProduct>, refresh: Boolean?)

    fun onAssetsRefreshed(assets: List<EarnProduct>)

    fun onSaveError(error: Throwable)

    /** The BTC currency becomes the crypto currency. */
    fun onGetBtcCurrencySuccess(currency: Currency) = onCurrencyPairChanged(currency)

    /**
     * By default this forwards the failure to onFetchError, so implementers need not override it.
     */
    fun onGetBtcCurrencyFailed(error: Throwable) = onFetchError(error)

    fun onRequestError(error: Throwable)

}
