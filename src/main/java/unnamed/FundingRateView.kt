/*
 * View contract that shows a numeric amount together with its text label.
 */
package unnamed

interface FundingRateView : BaseView {
    fun showAmount(amount: Double, label: String)
}
