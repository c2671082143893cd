package unnamed

/**
 * View callbacks for errors, user info, portfolio and price request progress.
 */
interface TradeCallback : BaseView2 {
    fun onError(throwable: Throwable?)
    fun onUserInfoLoaded(userInfo: UserInfo)
    fun onPortfolioLoaded(accountsResponse: AccountsResponse?)
    fun onRequestStarted(priceHolder: PriceHolder)
    fun onRequestFinished(priceHolder: PriceHolder)
}
