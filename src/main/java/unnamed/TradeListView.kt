/*
 * Declares the callbacks a trade list screen receives: errors, full lists, pages, appended items,
 * and showing or hiding a detail. The alias methods forward to these, so implementers need only
 * supply the six abstract methods; showListPage has no alias.
 */
package unnamed

interface TradeListView: BaseInteractorOutput {
    fun showError(throwable: Throwable?)
    fun showList(products: List<EarnProduct>)
    fun showListPage(products: List<EarnProduct>, last: Boolean)
    fun appendList(products: List<EarnProduct>)
    fun showDetail(earnPosition: Currency)
    fun hideDetail(earnPosition: Currency)

    /** EarnCardInteractor's names for the same callbacks. */
    fun onGetHomeCurrencySuccess(currency: Currency) = showDetail(currency)
    fun onGetBtcCurrencySuccess(currency: Currency) = hideDetail(currency)
    fun onGetEarnAssetsForUserFail(throwable: Throwable?) = showError(throwable)
    fun onEarnRatePusherUpdated(products: List<EarnProduct>) = showList(products)
    fun onGetAvailableEarnListSuccess(products: List<EarnProduct>) = appendList(products)
}
