/*
 * View contract for an order form: button state, price and quantity updates, balance, order
 * status, progress and finish.
 */
package unnamed

interface OrderFormView : BaseView {
    fun setButtonEnabled(enabled: Boolean)
    fun onSuccess()
    fun showPriceUpdate(price: Double, quote: BankTransferQuote?)
    fun showQuantityUpdate(quantity: Double, account: WithdrawInfo?)
    fun showBalance(balance: Double?)
    fun showOrderStatus(accountPieData: PieData, success: Boolean)
    fun hideProgress()
    fun onFinish()
}
