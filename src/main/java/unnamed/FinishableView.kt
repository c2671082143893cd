/*
 * View contract extending BaseView with finishing, refreshing, content display and an error
 * dialog.
 */
package unnamed

interface FinishableView : BaseView {

    fun finish()

    fun refreshData()

    fun showContent()

    fun showErrorDialog()
}
