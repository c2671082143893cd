/*
 * Callbacks an interactor uses to report messages, refresh success, progress end and errors.
 */
package unnamed

interface LanguageInteractorOutput : BaseInteractorOutput {
    fun showMessage(msg: String)
    fun onRefreshSuccess()
    fun hideProgress()
    fun showError(t: Throwable)
    fun showFailure(t: Throwable)
}
