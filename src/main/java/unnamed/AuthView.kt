package unnamed

/**
 * The contract between the view and the presenter
 */
interface AuthView : BaseView {
    fun showTitle(title: String)
    /**
     * Title and message are nullable, so implementations need a fallback.
     */
    fun showResult(success: Boolean, title: String?, message: String?)
    fun showMessage(message: String)
    fun hideMessage()
    fun showLoading()
    fun showData(data: OAuthResponse)
    fun onRetry()
    /** The OAuth request to show is the screen's data. */
    fun showOAuthResponse(data: OAuthResponse) = showData(data)
    /** Ends the loading state. */
    fun dismiss2() = onRetry()
}
