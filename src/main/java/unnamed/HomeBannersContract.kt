/*
 * Output callbacks for account details, trade fees, earn products, a currency, or an error.
 */
package unnamed

interface HomeBannersContract : BaseInteractorOutput {

    fun showAccount(userInfo: UserInfo)
    fun showCurrencies(fees: List<TradeFee>)
    fun showHistory(coins: List<EarnProduct>)
    fun showCurrency(currency: Currency)

    fun showError(throwable: Throwable)


}
