/*
 * View contract for a list of wallet addresses: loading, items, empty and error states, a title,
 * four boolean state setters and dismissal.
 */
package unnamed

interface LoadableView: BaseView {
    fun showLoading()
    fun showItems(items: List<WalletAddress>)
    fun showEmptyState()
    fun showError(message: String)

    fun showTitle(title: String)
    fun clearItems()

    fun setActiveState(state: Boolean)
    fun setSelectedState(state: Boolean)
    fun setEnabledState(state: Boolean)
    fun setVisibleState(state: Boolean)

    fun dismiss()
}
