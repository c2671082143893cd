package unnamed

/**
 * The balances dashboard screen, as EarnDashboardPresenter drives it: the balance cards
 * (AccountFilter rows), the earn card, the home currency with its accounts, and the reserved
 * balance quote.
 */
interface EarnDashboardView : BaseView {
    fun updateBalance(balance: AccountFilter, position: Int)
    fun showError(message: String)
    fun hideProgress()
    fun showQuote(quote: ConfigSettings, earnEnabled: Boolean, homeAccount: FiatAccount?)
    fun showContent()
    fun showBalances(balances: List<AccountFilter>)
    fun showThrowable(throwable: Throwable)
    fun addEarnCard(earnCard: AccountFilter)
    fun showCurrency(currencyCode: String?, accounts: AccountsResponse?, earnEnabled: Boolean)
    fun showEarnCard(balance: AccountFilter, earnEnabled: Boolean)
    fun showBalanceList(balances: List<AccountFilter>)
}
