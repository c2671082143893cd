/*
 * Output contract for trading screens: balance, order data from user info, and three separate
 * error callbacks.
 */
package unnamed

interface TradingView : BaseInteractorOutput {
    fun showBalance(balance: IncomeProfile?)

    fun showException(error: Throwable)

    fun showFailure(error: Throwable)

    fun showLoadError(error: Throwable)

    fun showOrder(userInfo: UserInfo)

    fun showOrders(userInfo: UserInfo?)
}
