package unnamed

interface PortfolioCardContract : BaseInteractorOutput {
    fun showError(error: Throwable?)

    fun showUser(user: UserInfo)

    fun showSettings(accountData: AccountData?)

    /**
     * Forward and back navigation both hand a PriceHolder to the receiver.
     */
    fun onNavigateNext(priceHolder: PriceHolder)

    fun onNavigateBack(priceHolder: PriceHolder)

    /** The callbacks under the names the portfolio card's result handlers call. */
    fun onGetUserInfoSuccess(user: UserInfo) = showUser(user)

    fun onGetAccountListSuccess(accounts: AccountsResponse) = showSettings(accounts)

    /** The first portfolio result: drawn animated, then the pushers are bound. */
    fun onLoadBalancesSuccess(priceHolder: PriceHolder) = onNavigateBack(priceHolder)

    fun onLoadBalancesFailed(error: Throwable?) = showError(error)
}
