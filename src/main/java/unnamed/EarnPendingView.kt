/*
 * View callbacks for showing a titled message and reacting to cancel.
 */
package unnamed

interface EarnPendingView : BaseView {
    fun showMessage(title: String, message: String)
    fun onCancel()
}
