/*
 * Builds a two-tab pager holding an orders page and a positions page while the session is logged
 * in, and hides and drops it when logged out. Both pages share one load-complete listener that
 * counts finished loads and calls notifyRefresh once the count equals the adapter's page count.
 * Each page also gets a state listener that writes into flags captured by the listener closures,
 * and selectTab turns those flags into the current page. loadData resets the counter and asks
 * every page to reload, or notifies refresh at once when no adapter exists.
 */
package mobi.gartator.ui.home.orderposition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartator.liquid.R
import kotlinx.android.synthetic.main.fragment_order_position.*
import mobi.gartator.ui.base.BaseRefreshFragment
import mobi.gartator.ui.home.orderposition.order.OrdersHomeFragment
import mobi.gartator.ui.home.orderposition.position.PositionsHomeFragment
import unnamed.TabPagerAdapter
import unnamed.SessionManager

/**
 * Page indexes used for the initial page and by selectTab; they match the order in which onResume
 * adds the tabs.
 */
private const val PENDING_ORDERS_POSITION = 0

private const val OPEN_POSITIONS_POSITION = 1

class OrderPositionFragment : BaseRefreshFragment() {

    private var pagerAdapter: TabPagerAdapter? = null

    /**
     * Pages that have reported a finished load since the last reset; it is cleared in loadData and
     * when it reaches the page count.
     */
    private var loadedCount = 0

    private val loadCompleteListener =
        object : OnLoadCompleteListener {
            override fun onLoadComplete() {
                loadedCount++
                pagerAdapter?.let {
                    // With two pages, the first callback makes the count 1 and the second makes it
                    // 2, which equals count, so refresh is notified once and the counter goes back
                    // to 0; without an adapter the count grows and is not reset here.
                    if (loadedCount == it.count) {
                        notifyRefresh()
                        loadedCount = 0
                    }
                }
            }
        }

    interface OnStateListener {
        fun onStateChanged(showRetry: Boolean)
    }

    interface OnLoadCompleteListener {
        fun onLoadComplete()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_order_position, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val sessionManager = SessionManager.getInstance(activity)
        if (sessionManager.isLoggedIn()) {
            // Tabs are already set up and shown
            if (pagerAdapter != null && container_view.visibility != View.GONE) {
                return
            }

            container_view.visibility = View.VISIBLE

            val ordersHomeFragment = OrdersHomeFragment()
            ordersHomeFragment.loadCompleteListener = loadCompleteListener

            val positionsHomeFragment = PositionsHomeFragment()
            positionsHomeFragment.loadListener = loadCompleteListener

            val tabAdapter = TabPagerAdapter(context, childFragmentManager).apply {
                addFragmentAndTitle(ordersHomeFragment, getString(R.string.home_orders_tab_name))
                addFragmentAndTitle(positionsHomeFragment, getString(R.string.home_positions_tab_name))
            }

            view_pager.setPagingEnabled(false)
            view_pager.adapter = tabAdapter
            // The limit equals the page count, so both pages stay alive and each can report its
            // load to the shared counter.
            view_pager.offscreenPageLimit = tabAdapter.count
            switch_tab.setupWithViewPager(view_pager)
            pagerAdapter = tabAdapter

            // These locals are captured by both listeners below, so they persist across callbacks
            // for this adapter and start false on every rebuild.
            var showPositionFlag = false
            var selectTabFlag = false

            ordersHomeFragment.stateListener = object : OnStateListener {
                override fun onStateChanged(showRetry: Boolean) {
                    showPositionFlag = showRetry
                    selectTab(showPositionFlag, selectTabFlag)
                }
            }
            positionsHomeFragment.refreshListener = object : OnStateListener {
                override fun onStateChanged(showRetry: Boolean) {
                    selectTabFlag = showRetry
                    selectTab(showPositionFlag, selectTabFlag)
                }
            }
            view_pager.currentItem = PENDING_ORDERS_POSITION
        } else {
            container_view.visibility = View.GONE
            // The adapter's lists are emptied before the reference is dropped, and the next login
            // builds a fresh adapter.
            pagerAdapter?.let {
                if (it.fragments.isNotEmpty()) {
                    it.fragments.clear()
                }
                if (it.titles.isNotEmpty()) {
                    it.titles.clear()
                }
            }
            pagerAdapter = null
        }
    }

    override fun loadData() {
        loadedCount = 0
        pagerAdapter?.fragments?.forEach {
            it.loadData()
        } ?: notifyRefresh()
    }

    /**
     * The positions tab is chosen only for (true, false); for example (true, true), (false, false)
     * and (false, true) all select pending orders.
     */
    private fun selectTab(showPositionFlag: Boolean, selectTabFlag: Boolean) {
        if (showPositionFlag && !selectTabFlag) {
            view_pager.currentItem = OPEN_POSITIONS_POSITION
        } else {
            view_pager.currentItem = PENDING_ORDERS_POSITION
        }
    }

    /** The tab choice under the name of the tab state listener classes. */
    fun onTabSelected(showPositionFlag: Boolean, selectTabFlag: Boolean) = selectTab(showPositionFlag, selectTabFlag)

    companion object {
        fun selectTab(fragment: OrderPositionFragment, showPositionFlag: Boolean, selectTabFlag: Boolean) =
                fragment.selectTab(showPositionFlag, selectTabFlag)
    }
}
