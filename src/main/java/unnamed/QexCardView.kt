/*
 * View contract through which the quick-exchange card shows progress, rate data and errors, and
 * switches swapping on or off.
 */
package unnamed

interface QexCardView : BaseInteractorOutput {
    fun showProgress()
    fun showInterval(interval: Int)
    fun showRate(rsi: EquityResponse)
    fun showConfiguredCurrency(configuredCurrency: Currency)
    fun showError(error: Throwable?)
    fun hideError()
    fun setSwapEnabled(enable: Boolean)
}
