/*
 * Hosts three dashboard price views as pages of a view pager with tabs: a price ladder under the
 * order book title, a depth chart and a trade feed. When the view is created, the inner adapter
 * builds the child fragments for the selected market and stores them in the outer fields. It also
 * routes ladder price taps into order placement on the dashboard, and the tab layout is set up
 * from the adapter. loadData forwards a refresh to whichever children exist and then calls
 * notifyRefresh.
 */
package mobi.gartator.ui.dashboard.priceinfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.gartator.liquid.R

import mobi.gartator.ui.dashboard.DashboardBaseFragment
import mobi.gartator.ui.dashboard.DashboardFragment
import mobi.gartator.ui.dashboard.depthchart.DepthChartFragment
import mobi.gartator.ui.dashboard.priceinfo.tradefeed.TradeFeedFragment
import mobi.gartator.ui.dashboard.priceladder.PriceLadderFragment
import mobi.gartator.widgets.viewGroup.CustomViewPager
import mobi.gartator.widgets.viewGroup.GartatorTabLayout

import unnamed.AppUtils
import unnamed.DashboardPriceListener
import androidx.fragment.app.FragmentPagerAdapter

class PriceInfoFragment : DashboardBaseFragment() {

    lateinit var mTabLayout: GartatorTabLayout
    lateinit var mViewPager: CustomViewPager
    lateinit var mFragmentAdapter: PriceInfoFragment.FragmentAdapter
    /**
     * These three are set only in the adapter's init block, so they stay null until onViewCreated
     * builds the adapter, and until then loadData skips them.
     */
    var priceLadderFragment: PriceLadderFragment? = null
    var depthChartFragment: DepthChartFragment? = null
    var tradeFeedFragment: TradeFeedFragment? = null
    /**
     * Consulted on every ladder tap; while it is null, taps and long presses do nothing.
     */
    var listener: PriceInfoFragment.PriceInfoListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_price_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTabLayout = view.findViewById(R.id.switch_tab)!!
        mViewPager = view.findViewById(R.id.view_pager)!!

        // The child fragment manager owns the pages, so their lifecycle is tied to this fragment
        // rather than to the activity.
        mFragmentAdapter = FragmentAdapter(context, childFragmentManager)
        mViewPager.setPagingEnabled(false)
        mViewPager.adapter = mFragmentAdapter
        // Keeping as many offscreen pages as there are pages keeps every child fragment created,
        // so loadData reaches all of them whichever tab is shown.
        mViewPager.offscreenPageLimit = mFragmentAdapter.count
        mTabLayout.setupWithViewPager(mViewPager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun loadData() {
        priceLadderFragment?.loadData()
        depthChartFragment?.loadData()
        tradeFeedFragment?.loadData()
        // Runs after the children have been asked to load, once per loadData call.
        notifyRefresh()
    }

    /**
     * Declared inner because its init block writes the outer fragment's child fields and the
     * ladder callbacks read the outer listener.
     */
    inner class FragmentAdapter(
        private val context: Context?,
        fragmentManager: androidx.fragment.app.FragmentManager
    ) : FragmentPagerAdapter(fragmentManager) {

        /**
         * Holds only the children that newInstance returned non-null, in ladder, depth chart,
         * trade feed order; its size is the page count the pager and offscreen limit use.
         */
        private val fragments: MutableList<DashboardBaseFragment> = mutableListOf()

        init {
            priceLadderFragment =
                    newInstance(selectedMarket,
                            PriceLadderFragment::class.java) as PriceLadderFragment?
            priceLadderFragment?.let { ladder ->
                ladder.priceListener = object : PriceLadderFragment.PriceListener {
                    // A tap places a buy at the tapped price when the dashboard reports a login;
                    // otherwise it shows the login dialog and places nothing.
                    override fun onPriceClick(price: Double) {
                        listener?.let {
                            // The listener is always the dashboard's
                            val dashboardFragment = (it as DashboardPriceListener).dashboardFragment
                            if (dashboardFragment.isLoggedIn()) {
                                dashboardFragment.presenter.placeOrder(0, "buy", price)
                            } else {
                                AppUtils.showLoginDialog(dashboardFragment.context)
                            }
                        }
                    }

                    // Same flow as onPriceClick, but a long press places a sell instead of a buy.
                    override fun onPriceLongClick(price: Double) {
                        listener?.let {
                            val dashboardFragment = (it as DashboardPriceListener).dashboardFragment
                            if (dashboardFragment.isLoggedIn()) {
                                dashboardFragment.presenter.placeOrder(0, "sell", price)
                            } else {
                                AppUtils.showLoginDialog(dashboardFragment.context)
                            }
                        }
                    }
                }
                fragments.add(ladder)
            }

            depthChartFragment =
                    newInstance(selectedMarket,
                            DepthChartFragment::class.java) as DepthChartFragment?
            depthChartFragment?.let { fragments.add(it) }

            tradeFeedFragment =
                    newInstance(selectedMarket,
                            TradeFeedFragment::class.java) as TradeFeedFragment?
            tradeFeedFragment?.let { fragments.add(it) }
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Titles are chosen by fixed position and match the order pages are added in init when
            // all three were created; any position past 2 gets a null title.
            return when (position) {
                0 -> context?.getString(R.string.dashboard_section_header_order_book)
                1 -> context?.getString(R.string.dashboard_section_header_depth_chart)
                2 -> context?.getString(R.string.dashboard_section_header_trade_feed_title)
                else -> null
            }
        }
    }

    interface PriceInfoListener {}

    companion object {
        const val defaultTab = 0
    }
}
