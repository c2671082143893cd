/*
 * Interactor output that delivers earn products, subscribe settings, errors and a completion
 * signal.
 */
package unnamed

interface EarnSubscribeContract : BaseInteractorOutput {

    fun showResult(earnProduct: EarnProduct)

    fun showError(t: Throwable)

    fun showFirstResult(earnProduct: EarnProduct)

    fun showSecondResult(earnSettings: EarnSubscribeSettings)

    fun onComplete()

}
