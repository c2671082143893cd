/*
 * Shows the presenter's banners in a horizontal ViewPager2 that seems endless, with a step
 * indicator and a page advance every three seconds. onCreate builds the adapter and presenter, and
 * onCreateView attaches this view. onResume asks for banners, so every resume reloads them. The
 * presenter answers through showBanners, showBanner or hideBanners. updateBannerState then sets
 * the pager, indicator and auto-scroll from the banners list, and both the Handler's runnable and
 * the page callback move the shared currentPage.
 */
package mobi.gartator.ui.home.banner

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.gartator.liquid.R

import mobi.gartator.data.models.banner.BannerData
import mobi.gartator.widgets.viewGroup.IndicatorView

import unnamed.BannerView
import unnamed.BannersAdapter
import unnamed.BaseFragment
import unnamed.BannersInteractor
import unnamed.HomeBannersPresenter

class BannersFragment : BaseFragment(), BannerView {

    lateinit var mPresenter: HomeBannersPresenter
    lateinit var mAdapter: BannersAdapter
    /**
     * Holds at most one pending autoScrollRunnable, because updateBannerState clears it before
     * posting and the runnable reposts only itself.
     */
    private val handler = Handler()

    /**
     * Kept in step with mAdapter.items; its size decides the indicator steps and whether the pager
     * scrolls.
     */
    private var banners: ArrayList<BannerData> = arrayListOf()
    /**
     * Absolute pager position rather than a banner index; the index is this value modulo the
     * count.
     */
    private var currentPage: Int = 0
    /**
     * The host must set this before banners arrive, or showBanners and hideBanners throw
     * UninitializedPropertyAccessException.
     */
    lateinit var mBannersDataListener: BannersDataListener

    /**
     * Inserts into both the adapter list and banners; a negative position makes add throw
     * IndexOutOfBoundsException.
     */
    override fun showBanner(banner: BannerData, position: Int) {
        // A position equal to the size appends, and anything larger also goes to the end. Each page
        // of the looping pager shows the banner at its position modulo the count, so every page
        // changes.
        if (position <= mAdapter.items.size) {
            mAdapter.items.add(position, banner)
        } else {
            mAdapter.items.add(banner)
        }
        mAdapter.notifyDataSetChanged()
        if (position <= banners.size) {
            banners.add(position, banner)
        } else {
            banners.add(banner)
        }
        // Back to the first banner, as showBanners starts.
        currentPage = (Int.MAX_VALUE / 2) - ((Int.MAX_VALUE / 2) % this.banners.size)
        updateBannerState()
    }

    override fun showBanners(banners: List<BannerData>) {
        // The list must be an ArrayList or the cast throws; the fragment then keeps the caller's
        // list, which showBanner later adds to.
        this.banners = banners as ArrayList<BannerData>
        val viewPager = requireView().findViewById<ViewPager2>(R.id.banner_view_pager)
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // Clearing first replaces the items instead of appending, so reloads on each resume add no
        // duplicates.
        mAdapter.items.clear()
        mAdapter.items.addAll(banners)
        mAdapter.notifyDataSetChanged()
        viewPager.adapter = mAdapter

        // Start at a multiple of the banner count near Int.MAX_VALUE / 2
        currentPage = (Int.MAX_VALUE / 2) - ((Int.MAX_VALUE / 2) % this.banners.size)

        // For the start page above with 4 banners, Int.MAX_VALUE / 2 is 1073741823 and the
        // remainder is 3, so the page is 1073741820, which is index 0. An empty list makes the
        // modulo throw ArithmeticException.
        updateBannerState()
        mBannersDataListener.onLoaded()
    }

    override fun hideBanners() {
        // Only notifies the host; the adapter items and pager stay as they were.
        mBannersDataListener.onEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.run {
            mAdapter = BannersAdapter(activityProvider.get())

            val interactor = BannersInteractor(
                    appComponent.apiService2,
                    appComponent.localService,
                    appComponent.remoteConfigManager
            )
            mPresenter = HomeBannersPresenter(
                    interactor,
                    contextProvider.get()
            )
            mPresenter.sessionMonitor = appComponent.appConfig
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mPresenter.attachView(this)
        return inflater.inflate(R.layout.fragment_banners, container, false)
    }

    override fun onDestroyView() {
        // This runs before super.onDestroyView, so requireView still returns the view, and the
        // runnable is removed before it can call requireView on a destroyed view.
        stopAutoScroll()
        requireView().findViewById<ViewPager2>(R.id.banner_view_pager).unregisterOnPageChangeCallback(pageChangeCallback)
        mPresenter.detachView()
        super.onDestroyView()
    }

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Storing the selected page lets auto-scroll go on from where the user swiped.
            currentPage = position
            // For example, position 1073741821 with 4 items gives index 1.
            val realPosition = currentPage % mAdapter.items.size
            val indicatorView = requireView().findViewById<IndicatorView>(R.id.indicator)
            if (indicatorView.currentStep != realPosition) {
                indicatorView.animateTo(
                        indicatorView.currentStep * indicatorView.stepSpacing,
                        realPosition * indicatorView.stepSpacing
                )
                indicatorView.currentStep = realPosition
            }
            super.onPageSelected(position)
        }
    }

    override fun onPause() {
        super.onPause()
        // onResume reloads the banners, and updateBannerState then restarts the scrolling.
        if (banners.isNotEmpty()) {
            stopAutoScroll()
        }
    }

    override fun onResume() {
        super.onResume()
        mPresenter.loadBanners()
    }

    private fun updateBannerState() {
        val indicatorView = requireView().findViewById<IndicatorView>(R.id.indicator)
        //Init and reload configuration of banners
        val viewPager = requireView().findViewById<ViewPager2>(R.id.banner_view_pager)
        // A single banner gets no indicator, no swipe and no auto-scroll.
        if (banners.size > 1) {
            //Init and reload indicator for banners
            indicatorView.visibility = View.VISIBLE
            indicatorView.numberOfStep = banners.size
            indicatorView.requestLayout()
            viewPager.setCurrentItem(currentPage, false)
            // Unregistering first keeps a single registration, since this runs on every
            // showBanners and showBanner.
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            viewPager.registerOnPageChangeCallback(pageChangeCallback)
            viewPager.isUserInputEnabled = true

            // Clearing any pending post keeps a single timer, so repeated updates don't speed up
            // the scroll.
            stopAutoScroll()
            handler.postDelayed(autoScrollRunnable, 3 * 1000)
        } else {
            viewPager.isUserInputEnabled = false
            indicatorView.visibility = View.GONE
        }
    }

    private fun stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable)
    }

    private val autoScrollRunnable: Runnable = object : Runnable {
        override fun run() {
            // Pre-increment advances the counter, then passes the next page.
            requireView().findViewById<ViewPager2>(R.id.banner_view_pager).setCurrentItem(++currentPage, true)
            // Reposts itself every 3000 ms until stopAutoScroll removes it.
            handler.postDelayed(this, ((3 * 1000).toLong()))
        }
    }

    /**
     * The host gets onLoaded after showBanners has set the pager, and onEmpty when the presenter
     * calls hideBanners.
     */
    interface BannersDataListener {
        fun onEmpty()
        fun onLoaded()
    }

}
