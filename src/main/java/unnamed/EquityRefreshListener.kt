package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import mobi.gartator.ui.home.equity.EquityFragment

class EquityRefreshListener(val equityFragment: EquityFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val presenter = equityFragment.presenter
        // marks the reload as started by the swipe gesture
        presenter.isPullToRefresh = true
        // Runs after isPullToRefresh is set, so the flag is already in place when the reload
        // starts.
        presenter.forceReload()
    }
}
