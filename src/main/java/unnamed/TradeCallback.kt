/*
 * Declares the callbacks a trade screen's interactor reports through: errors, loaded user info and
 * portfolio, and the start and finish of requests around a PriceHolder. The default methods
 * forward other names to these, so implementers override only the five core methods.
 */
package unnamed

interface TradeCallback : BaseInteractorOutput {
    fun onError(throwable: Throwable?)
    fun onUserInfoLoaded(userInfo: UserInfo)
    fun onPortfolioLoaded(accountsResponse: AccountsResponse?)
    fun onRequestStarted(priceHolder: PriceHolder)
    fun onRequestFinished(priceHolder: PriceHolder)

    /** The names the portfolio's bound handlers (CalculatePortfolioData*, GetAccountList*, GetUserInfoSuccess) call. */
    fun onLoadBalancesFailed(throwable: Throwable?) = onError(throwable)
    fun onLoadBalancesSuccess(portfolioData: PriceHolder) = onRequestStarted(portfolioData)
    fun onGetAccountListSuccess(accounts: AccountsResponse?) = onPortfolioLoaded(accounts)
    fun onGetUserInfoSuccess(userInfo: UserInfo) = onUserInfoLoaded(userInfo)
}
