/*
 * View contract for a screen with progress, content, retry and empty states.
 */
package unnamed

interface InstructionView : BaseView {
    fun showRetry()
    fun hideProgress()
    fun showContent()
    fun showEmptyState()
}
