/*
 * On a swipe-to-refresh, stops the spinner at once and then asks the fragment's presenter to
 * refresh. If the fragment has no view, only the refresh call runs.
 */
package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gartator.liquid.R
import mobi.gartator.ui.earn.dashboard.EarnDashboardFragment

class EarnRefreshListener(val owner: EarnDashboardFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        owner.view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
        owner.presenter.refresh()
    }
}
