package unnamed

/**
 * Lets a presenter show a titled message or report cancellation.
 */
interface ResultView2 : BaseView {
    fun showMessage(title: String, message: String)
    fun onCancel()
}
