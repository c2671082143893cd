/*
 * On a swipe to refresh, hides the spinner at once, takes focus off the search view and asks the
 * presenter to reload. Both view lookups are skipped when the fragment has no view, but the reload
 * still runs.
 */
package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gartator.liquid.R
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.manager.FioAddressManagerFragment
import mobi.gartator.widgets.viewGroup.GartatorSearchView

class FioRefreshListener(private val fragment: FioAddressManagerFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.view
                ?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
        fragment.view
                ?.findViewById<GartatorSearchView>(R.id.search_currencies)?.setFocusedState(false)
        fragment.mPresenter.refreshData()
    }
}
