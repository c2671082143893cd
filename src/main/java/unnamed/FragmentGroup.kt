package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import mobi.gartator.ui.base.BaseRefreshFragment

/**
 * The child fragments one pull-to-refresh reloads together (the dashboard's market detail, chart,
 * price info, live orders and position parts; the home screen's cards). A pull calls loadData on
 * each; the spinner stops once every one has reported back through notifyRefresh, or after
 * [MAX_REFRESH_MS] at the latest.
 */
class FragmentGroup(val refreshLayout: SwipeRefreshLayout) : SwipeRefreshLayout.OnRefreshListener {

    @JvmField
    val fragments: MutableList<BaseRefreshFragment> = ArrayList()

    private val pending = HashSet<BaseRefreshFragment>()

    private val stopRefreshing = Runnable { finish() }

    init {
        refreshLayout.setOnRefreshListener(this)
    }

    /**
     * Adds the fragments not in the group yet; nulls are skipped.
     */
    fun addFragments(vararg added: BaseRefreshFragment?) {
        for (fragment in added) {
            if (fragment != null && !fragments.contains(fragment)) {
                fragments.add(fragment)
                fragment.refreshListener = DoneListener(fragment)
            }
        }
    }

    /**
     * The group becomes exactly the given fragments.
     */
    fun setFragments(vararg list: BaseRefreshFragment?) {
        clearFragments()
        addFragments(*list)
    }

    fun clearFragments() {
        for (fragment in fragments) {
            fragment.refreshListener = null
        }
        fragments.clear()
        pending.clear()
    }

    override fun onRefresh() {
        if (fragments.isEmpty()) {
            finish()
            return
        }
        pending.clear()
        pending.addAll(fragments)
        refreshLayout.removeCallbacks(stopRefreshing)
        refreshLayout.postDelayed(stopRefreshing, MAX_REFRESH_MS)
        // A copy, since a fragment may change the group while it reloads.
        for (fragment in ArrayList(fragments)) {
            fragment.loadData()
        }
    }

    /**
     * Drops the fragments and stops listening to the layout (the screen is going away).
     */
    fun release() {
        clearFragments()
        refreshLayout.removeCallbacks(stopRefreshing)
        refreshLayout.setOnRefreshListener(null)
    }

    private fun onFragmentRefreshed(fragment: BaseRefreshFragment) {
        pending.remove(fragment)
        if (pending.isEmpty()) {
            finish()
        }
    }

    private fun finish() {
        pending.clear()
        refreshLayout.removeCallbacks(stopRefreshing)
        refreshLayout.isRefreshing = false
    }

    private inner class DoneListener(val fragment: BaseRefreshFragment) : BaseRefreshFragment.OnRefreshListener {
        override fun onRefresh() {
            onFragmentRefreshed(fragment)
        }
    }

    companion object {
        const val MAX_REFRESH_MS = 10_000L
    }
}
