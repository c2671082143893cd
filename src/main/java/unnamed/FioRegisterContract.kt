/*
 * Interactor output callbacks: a CurrencyAddress on success, a Throwable on failure.
 */
package unnamed

interface FioRegisterContract : BaseInteractorOutput {
    fun showResult(data: CurrencyAddress)
    fun showError(error: Throwable)
}
