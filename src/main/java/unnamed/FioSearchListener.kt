/*
 * Forwards search view events from the FIO address manager fragment to its presenter, which is
 * read afresh on each event. Focus and expansion changes set the presenter's showPending flag,
 * give the view the opposite selected state and clear the filter, while query text is passed
 * straight to filterByQuery.
 */
package unnamed

import mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.manager.FioAddressManagerFragment
import mobi.gartator.widgets.viewGroup.GartatorSearchView

class FioSearchListener(private val fragment: FioAddressManagerFragment) : GartatorSearchView.OnSearchViewListener {
    override fun onSearchFocusChanged(focused: Boolean) {
        val presenter = fragment.mPresenter
        // Acts only on a real change, so a repeated focus event does not clear the filter again.
        if (presenter.showPending != focused) {
            presenter.showPending = focused
            presenter.view.setSelectedState(!focused)
            presenter.filterByQuery("")
        }
    }

    override fun onQueryTextChanged(query: String) {
        val presenter = fragment.mPresenter
        presenter.filterByQuery(query)
    }

    override fun onSearchVisibilityChanged(expanded: Boolean) {
        val presenter = fragment.mPresenter
        // Collapsing never acts here; an expand acts only while showPending is false.
        if (expanded && presenter.showPending != expanded) {
            presenter.showPending = expanded
            presenter.view.setSelectedState(!expanded)
            presenter.filterByQuery("")
        }
    }
}
