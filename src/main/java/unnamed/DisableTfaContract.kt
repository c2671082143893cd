/*
 * Output callbacks an interactor uses to end a progress display or to report a failure.
 */
package unnamed

interface DisableTfaContract : BaseInteractorOutput {

    fun hideProgress()
    fun showError(cause: Throwable)
}
