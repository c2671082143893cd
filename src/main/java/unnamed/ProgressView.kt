/*
 * View contract for hiding progress and showing empty or success states.
 */
package unnamed

interface ProgressView : BaseView {
    fun hideProgress()

    fun showEmptyState()

    fun showSuccess()
}
