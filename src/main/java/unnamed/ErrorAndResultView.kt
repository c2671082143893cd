/*
 * Output contract for an interactor: a FIO payment request result, or a failure.
 */
package unnamed

interface ErrorAndResultView: BaseInteractorOutput {
    fun showResult(payload: FioPaymentRequest)
    fun showError(throwable: Throwable)
}
