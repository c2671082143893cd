/*
 * Shows the logged-in user's balance cards in a horizontal ViewPager2 and passes refresh requests
 * down to them. onResume builds a RefreshPagerAdapter from card factories when the user is logged
 * in and either no adapter exists or the container is hidden. When the user is logged out, it
 * hides the container and drops the adapter. loadData asks the visible cards to reload, and the
 * adapter's listener sends notifyRefresh once per load cycle, gated by loadState. View lookups go
 * through a per-id cache that onDestroyView clears along with the adapter.
 */
package mobi.gartator.ui.home.balanceprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import com.gartator.liquid.R

import mobi.gartator.data.models.user.FeatureName
import mobi.gartator.ui.base.BaseRefreshFragment
import mobi.gartator.ui.home.balanceprofile.earn.EarnCardFragment
import mobi.gartator.ui.home.balanceprofile.equity.EquityCardFragment
import mobi.gartator.ui.home.balanceprofile.pnl.PnLCardFragment
import mobi.gartator.ui.home.balanceprofile.portfolio.PortfolioCardFragment

import unnamed.AppUtils
import unnamed.FragmentFactory
import unnamed.OffsetPageTransformer
import unnamed.RefreshPagerAdapter
import unnamed.SessionManager

class BalanceProfileFragment : BaseRefreshFragment() {

    @JvmField
    var cardPagerAdapter: RefreshPagerAdapter? = null
    /**
     * findViewById results keyed by id; they belong to the current view hierarchy only, hence the
     * clear in onDestroyView.
     */
    @JvmField
    var viewCache: HashMap<Int, View?>? = null
    /**
     * 0 after loadData starts a cycle and 1 once notifyRefresh has been sent, so several card
     * refresh callbacks produce one notifyRefresh per cycle.
     */
    @JvmField
    var loadState: Int = 0
    @JvmField
    val onDataListener = object : BaseRefreshFragment.OnRefreshListener {
        override fun onRefresh() {
            if (loadState == 0) {
                notifyRefresh()
                loadState = 1
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_balance_profile, container, false)

    override fun onDestroyView() {
        // Empties the adapter's fragment list before dropping the adapter along with the view.
        if (cardPagerAdapter?.fragments?.isNotEmpty() == true) {
            cardPagerAdapter?.fragments?.clear()
        }
        cardPagerAdapter = null
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onResume() {
        super.onResume()
        val manager = SessionManager.getInstance(activity)
        if (manager.isLoggedIn) {
            // Rebuilds only with no adapter or a container hidden by a logged-out resume, so
            // ordinary resumes keep the existing pager and page.
            if (cardPagerAdapter == null || (findCachedView(R.id.container_view) as ConstraintLayout).visibility == View.GONE) {
                val cardFactories = ArrayList<FragmentFactory>()
                cardFactories.add(PortfolioCardFragment)
                cardFactories.add(EquityCardFragment)
                cardFactories.add(PnLCardFragment)
                // Three cards always; a fourth, Earn, only when that feature is enabled for the
                // session.
                if (SessionManager.getInstance(context).isFeatureEnabled(FeatureName.LIQUID_EARN)) {
                    cardFactories.add(EarnCardFragment)
                }

                (findCachedView(R.id.container_view) as ConstraintLayout).visibility = View.VISIBLE
                // The start index is a multiple of the card count: with 3 cards 1073741823 % 3 is
                // 0, giving 1073741823; with 4 the remainder is 3, giving 1073741820.
                RefreshPagerAdapter(childFragmentManager, lifecycle).apply {
                    listener = onDataListener
                    fragmentRefs.clear()
                    fragmentRefs.addAll(cardFactories)
                    (findCachedView(R.id.view_pager_2) as ViewPager2).orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    (findCachedView(R.id.view_pager_2) as ViewPager2).offscreenPageLimit = 1
                    (findCachedView(R.id.view_pager_2) as ViewPager2).adapter = this
                    // Start near the middle of the endless carousel, on the first card
                    (findCachedView(R.id.view_pager_2) as ViewPager2).setCurrentItem(1073741823 - 1073741823 % cardFactories.size, false)
                }.also {
                    cardPagerAdapter = it
                }
                (findCachedView(R.id.view_pager_2) as ViewPager2).setPageTransformer(OffsetPageTransformer(AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8)))
            }
        } else {
            (findCachedView(R.id.container_view) as ConstraintLayout).visibility = View.GONE
            // Dropping the adapter here is what lets the next logged-in resume rebuild the pager.
            if (cardPagerAdapter?.fragments?.isNotEmpty() == true) {
                cardPagerAdapter?.fragments?.clear()
            }
            cardPagerAdapter = null
        }
    }

    override fun loadData() {
        // Reopens the gate so the next card refresh callback may notify again.
        loadState = 0
        val fragments = cardPagerAdapter?.fragments
        if (fragments != null) {
            for (dashboardFragment in fragments) {
                if (dashboardFragment.isVisible) {
                    dashboardFragment.loadData()
                }
            }
        } else {
            // With no adapter there are no cards to call back, so the refresh is signalled
            // directly.
            notifyRefresh()
        }
    }

    /** The portfolio card under the name the home scroll listener uses. */
    fun findPortfolioCardFragment(): PortfolioCardFragment? = findVisiblePortfolioCard()

    /**
     * Returns the first visible portfolio card in the adapter's list, or null when there is none
     * or no adapter.
     */
    fun findVisiblePortfolioCard(): PortfolioCardFragment? {
        cardPagerAdapter?.fragments?.forEach {
            if (it is PortfolioCardFragment) {
                if (it.isVisible) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Looks each id up once and then serves it from the cache; returns null without a root view,
     * and a stored null miss is searched again on the next call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val rootView = getView() ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

}
