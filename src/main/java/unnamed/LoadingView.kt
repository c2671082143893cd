/*
 * View contract for showing and hiding loading, plus a message or an error.
 */
package unnamed

interface LoadingView : BaseView {
    fun showLoading()
    fun hideLoading()
    fun showMessage(message: String)
    fun showError()
}
