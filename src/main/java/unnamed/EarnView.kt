/*
 * Callbacks an earn screen receives for loading, the asset, the calculation, progress and errors.
 */
package unnamed

interface EarnView : BaseInteractorOutput {

    fun showLoading2()

    fun hideLoading()

    fun showEarnAsset(currency: Currency)

    fun showError(e: Throwable?)

    fun showCalculation(earn: EquityResponse)

    fun setProgress(progress: Int)
}
