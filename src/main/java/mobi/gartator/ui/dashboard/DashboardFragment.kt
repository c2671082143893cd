/*
 * A market dashboard screen: a header titled with the currency pair, child fragments for market
 * detail, chart, price info, live orders and positions, a favorite star and buy/sell buttons. A
 * presenter is taken from Dagger in onCreate, attached in onCreateView and detached in
 * onDestroyView. onViewCreated reads the arguments and asks it to load the pair, and the
 * DashboardView callbacks then place child fragments from a DashboardFragments holder built in
 * showMarket. Each placed fragment is also registered in fragmentSwitcher, a FragmentGroup around
 * the swipe-refresh layout. Market type 1 is margin, 2 infinity and 3 perpetual; any other value
 * is spot.
 */
package mobi.gartator.ui.dashboard

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.OnClick
import com.gartator.liquid.R
import java.util.Locale
import mobi.gartator.data.models.user.FeatureName
import mobi.gartator.ui.base.BaseMainFragment
import mobi.gartator.ui.market.MarketActivity
import mobi.gartator.widgets.GartatorButton
import mobi.gartator.widgets.viewGroup.NoConflictNestedScrollView
import mobi.gartator.widgets.viewGroup.GartatorHeader
import unnamed.DaggerFragmentComponent
import unnamed.AppUtils
import unnamed.DashboardDismissListener
import unnamed.DashboardFragments
import unnamed.MarketDashboardPresenter
import unnamed.DashboardPriceListener
import unnamed.DashboardScrollListener
import unnamed.DashboardView
import unnamed.FormatUtils
import unnamed.FragmentGroup
import unnamed.GeneralUtils
import unnamed.NestedScrollListener
import unnamed.Product
import unnamed.SessionManager

/**
 * Dashboard UI screen
 */
open class DashboardFragment : BaseMainFragment(), DashboardView {

    /**
     * Mirrors the star icon; only showFavorited and showUnfavorited change it.
     */
    @JvmField var isFavorite: Boolean = false
    @BindView(R.id.app_toolbar)
    lateinit var headerView: GartatorHeader
    @BindView(R.id.swipe_refresh_db_view)
    lateinit var refreshLayout: SwipeRefreshLayout
    @BindView(R.id.right_title_icon)
    lateinit var favoriteImv: ImageView
    @BindView(R.id.dashboard_chart_layout)
    lateinit var frameChartView: View
    @BindView(R.id.stickyScrollView)
    lateinit var stickyNestedScrollView: NoConflictNestedScrollView
    @BindView(R.id.buy_sell_layout)
    lateinit var buySellLayout: View
    @BindView(R.id.buy_button)
    lateinit var buyButton: GartatorButton
    @BindView(R.id.sell_button)
    lateinit var sellButton: GartatorButton

    /**
     * Null until showMarket runs; every method that reads it with !! throws NullPointerException
     * if called earlier.
     */
    var fragmentHolder: DashboardFragments? = null
    /**
     * Assigned in onViewCreated, so showMarket and the other callbacks that use it must not run
     * before then.
     */
    lateinit var fragmentSwitcher: FragmentGroup
    /**
     * -1 means not yet set, so getMarketType falls back to the fragment arguments.
     */
    @JvmField var marketType = -1

    //Dagger
    lateinit var presenter: MarketDashboardPresenter

    companion object {
        const val MARKET_TYPE_NONE = 0

        /**
         * The three argument keys are read back in onViewCreated; a null product or pair code is
         * stored as given and passed on to the presenter.
         */
        @JvmStatic
        fun newInstance(product: Product?, marketType: Int, currencyCodePair: String?): DashboardFragment {

            val args = Bundle()

            args.putParcelable("selected_market", product)
            args.putInt("market_type", marketType)
            args.putString("pair_code_market", currencyCodePair)
            val fragment = DashboardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun showProductUnavailableWarning(currencyCodePair: String) {
        val context = requireContext()
        // The dialog is built not cancelable and has no cancel listener, so
        // DashboardDismissListener is the only way out of it.
        val dialog = GeneralUtils.createWarningDialog(Bundle().apply {
            putString("title_key", context.getString(R.string.notice_dashboard_product_unavailable_title))
            // Locale.ROOT keeps the upper-casing of the pair code independent of the device
            // language.
            putString("message_key", context.getString(R.string.notice_dashboard_product_unavailable_message, currencyCodePair.uppercase(Locale.ROOT)))
            putString("button_key", context.getString(R.string.notice_dashboard_product_unavailable_button))
            putBoolean("is_cancelable", false)
        })
        dialog.dismissListener = DashboardDismissListener(this)
        dialog.cancelListener = null
        AppUtils.showWarningDialogOnActivity(context, dialog)
    }

    override fun setMarginLeverageSubtitle(leverage: Int) {
        // With leverage 10 this gives the margin label, a space, then "10" followed directly by
        // the leverage-level text, with no space between them.
        val subTitle = getString(R.string.trading_type_label_margin) + " " + leverage + getString(R.string.market_search_leverage_level)
        headerView.setSubTitle(subTitle)
    }

    override fun openMarketPicker(tradeType: Int, currentMarket: String) {
        val context = requireContext()
        val intent = GeneralUtils.createExtraIntent(context, MarketActivity::class.java, "market_pair", currentMarket).apply {
            putExtra("market_type_key", tradeType)
        }
        // Request code 1 is the only one onActivityResult handles.
        startActivityForResult(intent, 1)
    }

    override fun setSubTitle(@StringRes stringRes: Int) {
        headerView.setSubTitle(getString(stringRes))
    }

    override fun showLiveOrders() {
        // While a swipe refresh is running the call is dropped, not deferred.
        if (this.refreshLayout.isRefreshing) {
            return
        }

        // Throws NullPointerException before showMarket and Resources.NotFoundException if the
        // holder has no live-orders fragment.
        val fragment = fragmentHolder!!.liveOrdersFragment
        if (fragment == null)
            throw Resources.NotFoundException()
        replaceFragment(R.id.dashboard_live_order_view_placeholder, fragment)
        fragmentSwitcher.addFragments(fragment)
    }

    /**
     * Whether a user is signed in (the price ladder's taps open an order only then).
     */
    fun isLoggedIn(): Boolean = SessionManager.getInstance(requireContext()).isLoggedIn()

    override fun trackSessionEnd() {
        trackEvent("Session End", AppUtils.createScreenNameParams(screenName))
    }

    override fun showMarket(currentPair: Product) {
        // set header title
        val indexCryptoSeparator = currentPair.currencyPairCode.lastIndexOf(currentPair.quotedCurrency)
        headerView.setMultiStyleTitle(currentPair.currencyPairCode, indexCryptoSeparator)

        // The holder is replaced on every call, but the child fragments are swapped only when no
        // refresh is running.
        fragmentHolder = DashboardFragments(currentPair)

        if (!refreshLayout.isRefreshing) {
            // Forgets the previously registered fragments before the three new ones are added.
            fragmentSwitcher.clearFragments()

            val marketDetailFragments = fragmentHolder!!.marketDetailFragment
            if (marketDetailFragments == null)
                throw Resources.NotFoundException()

            val dbChartFragment = fragmentHolder!!.chartFragment
            if (dbChartFragment == null)
                throw Resources.NotFoundException()

            val marketDetailPriceFragment = fragmentHolder!!.priceInfoFragment
            if (marketDetailPriceFragment == null)
                throw Resources.NotFoundException()
            // Price-info events are routed back to this fragment through DashboardPriceListener.
            marketDetailPriceFragment.listener = DashboardPriceListener(this)

            replaceFragment(R.id.dashboard_market_detail, marketDetailFragments)
            replaceFragment(R.id.dashboard_chart_view_placeholder, dbChartFragment)
            replaceFragment(R.id.dashboard_price_info_placeholder, marketDetailPriceFragment)
            fragmentSwitcher.addFragments(marketDetailFragments, dbChartFragment, marketDetailPriceFragment)
        }

        //change screen name
        val marketType = getMarketType()
        val currentMarketPair = currentPair.currencyPairCode
        // The analytics screen name follows the market type; types 0 and any unknown value both
        // count as spot.
        when {
            marketType == 3 -> {
                screenName = "dashboard_perpetual_000"
            }
            marketType == 2 -> {
                screenName = "dashboard_infinity_000"
            }
            marketType == 1 -> {
                screenName = "dashboard_margin_000"
            }
            else -> {
                screenName = "dashboard_spot_000"
            }
        }
        trackScreenWithTitle(screenName, currentMarketPair)
    }

    override fun showFavorited() {
        this.favoriteImv.setImageResource(R.drawable.ic_star_active)
        this.isFavorite = true
    }

    override fun showUnfavorited() {
        this.favoriteImv.setImageResource(R.drawable.ic_star_inactive)
        this.isFavorite = false
    }

    /** The star's click handler name for showUnfavorited. */
    fun setNotFavorite() = showUnfavorited()

    /** Buy and sell open a trade only for a loaded market that the server has not disabled. */
    fun isTradeAllowed(): Boolean {
        // No loaded pair means no trade.
        val pair = presenter.currentPair ?: return false
        return !pair.disabled
    }

    override fun removePositionFragment() {
        // Removed through the child fragment manager and run at once by
        // executePendingTransactions; any exception is swallowed, and the switcher entry is still
        // dropped below.
        val fragment = fragmentHolder!!.getPositionFragment()
        try {
            val fragmentManager = childFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
            fragmentManager.executePendingTransactions()
        } catch (e: Exception) {
            // failures while removing the fragment are ignored
        }
        val positionFragment = fragmentHolder!!.getPositionFragment()
        // Drops the position fragment from the switcher only when the list is non-empty and the
        // holder returns a fragment.
        if (fragmentSwitcher.fragments.isNotEmpty() && positionFragment != null) {
            fragmentSwitcher.fragments.remove(positionFragment)
        }
    }

    override fun setMarketType(marketType: Int) {
        this.marketType = marketType
    }

    override fun setupScrollListener() {
        // Without an attached activity the content height cannot be measured, so no listener is
        // installed.
        if (activity == null) {
            return
        }

        val screenHeight = AppUtils.getContentHeight(requireActivity())
        val positionView = fragmentHolder!!.getPositionFragment()
        val liveOrdersFragment = fragmentHolder!!.liveOrdersFragment

        if (liveOrdersFragment == null)
            throw Resources.NotFoundException()

        // The listener receives the live-orders and position fragments plus the content height,
        // and reports back through DashboardScrollListener.
        stickyNestedScrollView.setOnScrollChangeListener(
                NestedScrollListener(this, liveOrdersFragment, positionView,
                        screenHeight, DashboardScrollListener(this)))
    }

    /**
     * Tapping the title or subtitle opens the picker only once a pair with a non-empty code is
     * loaded.
     */
    @OnClick(R.id.multistyle_main_title_tv, R.id.sub_title_tv)
    fun onMarketPairClick() {
        val currentPair = presenter.currentPair
        if (currentPair != null && !FormatUtils.isNullOrEmpty(currentPair.currencyPairCode)) {
            presenter.view.openMarketPicker(
                    presenter.tradingType,
                    currentPair.currencyPairCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Inside run, this, view, tradingType and interactor all refer to the presenter.
        presenter.run {
            when (requestCode) {
                1 -> {

                    if (resultCode == Activity.RESULT_OK) {
                        // update current market if changed
                        if (data != null) {
                            val returnMarketPair = data.getParcelableExtra<Product>("return_market")
                            val returnMarketType = data.getIntExtra("return_market_type", presenter.tradingType)
                            val currentPair = presenter.currentPair
                            // returnMarketPair!! throws if the result carries no "return_market".
                            // The same pair id with the same trading type only reloads; any other
                            // choice loads the new pair.
                            if (currentPair != null && returnMarketPair!!.id == currentPair.id &&
                                    returnMarketType == presenter.tradingType) {
                                presenter.interactor.reload()
                            } else {
                                when {
                                    // Moving from a margin, infinity or perpetual market to a spot
                                    // one (type 0) first removes the position fragment, since spot
                                    // shows none.
                                    this.tradingType == 1
                                            || this.tradingType == 2
                                            || this.tradingType == 3 -> {
                                        if (returnMarketType == 0) {
                                            (view as DashboardView).removePositionFragment()
                                        }
                                    }
                                }
                                presenter.loadPairForType(returnMarketPair, returnMarketType, null)
                            }
                        }
                    } else if (resultCode == 100) {
                        if (this.currentPair != null) {
                            this.interactor.reload()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // get dagger components
        val appComponent = component as DaggerFragmentComponent
        // The presenter must exist here, because onCreateView attaches to it next.
        presenter = appComponent.dashboardPresenterProvider.get()
        val analytics = appComponent.analyticsProvider.get()
        // Default name; showMarket sets it by the market type.
        screenName = "dashboard_spot_000"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attach view
        presenter.attachView(this)

        val parentView = inflater.inflate(R.layout.fragment_dashboard, container, false)

        return parentView
    }

    override fun onDestroy() {
        super.onDestroy()

        // Empties the switcher's list when the fragment is destroyed.
        fragmentSwitcher.clearFragments()
    }

    override fun onDestroyView() {
        // Detached before the base tears the view down.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Margin markets (type 1) refresh their margin info on every start.
        if (presenter.tradingType == 1) {
            presenter.interactor.refreshMarginInfo()
        }

        // When no refresh is pending and the presenter still has active subscriptions, live orders
        // are shown again, with positions for types 1 and 2 only. The flag is then set so that
        // later starts skip this until something clears it.
        if (!presenter.pendingRefresh) {
            if (presenter.hasActiveSubscriptions()) {
                //reload
                presenter.run {
                    view.showLiveOrders()
                    when (tradingType) {
                        1, 2 -> view.showPositions()
                    }
                }
                presenter.pendingRefresh = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // handle swipe
        fragmentSwitcher = FragmentGroup(this.refreshLayout)
        //handle scrollViewBar
        stickyNestedScrollView.isVerticalScrollBarEnabled = false

        if (arguments != null) {
            // Stored in marketType so that getMarketType no longer needs the arguments.
            marketType = arguments!!.getInt("market_type")
            presenter.loadPairForType(
                    arguments!!.getParcelable("selected_market"),
                    arguments!!.getInt("market_type"),
                    arguments!!.getString("pair_code_market")
            )
        }
        // set chart layout height
        this.frameChartView.layoutParams.height = (AppUtils.getContentHeight(
                requireActivity()) - AppUtils.getDimensionPixelSize2(
                requireContext(), R.dimen.header_height) - AppUtils.getDimensionPixelSize2(
                requireContext(), R.dimen.dashboard_place_order_height))
    }

    /**
     * A set field wins, then the "market_type" argument; with neither the result is 0, which is
     * spot.
     */
    fun getMarketType(): Int {
        if (this.marketType != -1) {
            return this.marketType
        } else {
            if (arguments != null) {
                return arguments!!.getInt("market_type")
            }
        }
        return 0
    }

    /**
     * Returns SessionManager's read-only flag for the current market type's trading feature:
     * margin for 1, infinity for 2, perpetual for 3 and spot for anything else.
     */
    fun isTradingFeatureEnabled(): Boolean {
        val marketType = getMarketType()

        return when {
            marketType == 1 -> {
                SessionManager.getInstance(requireContext()).isFeatureReadOnly(FeatureName.TRADING_MARGIN)
            }

            marketType == 2 -> {
                SessionManager.getInstance(requireContext()).isFeatureReadOnly(FeatureName.TRADING_INFINITY)
            }

            marketType == 3 -> {
                SessionManager.getInstance(requireContext()).isFeatureReadOnly(FeatureName.TRADING_PERPETUAL)
            }

            else -> SessionManager.getInstance(requireContext()).isFeatureReadOnly(FeatureName.TRADING_SPOT)
        }
    }


    override fun showPositions() {
        // As with live orders, nothing is replaced while a refresh runs; before showMarket the !!
        // throws.
        if (this.refreshLayout.isRefreshing) {
            return
        }
        replaceFragment(R.id.dashboard_position_view_placeholder, fragmentHolder!!.getPositionFragment())
        fragmentSwitcher.addFragments(fragmentHolder!!.getPositionFragment())
    }

    fun scrollToTopPosition(activity: Activity, scrollY: Int, currentY: Int, topPosition: Int) {
        // The scroll listener is removed first so the programmatic scroll below does not trigger
        // it, and it is not put back here.
        stickyNestedScrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        stickyNestedScrollView.stopNestedScroll(0)

        // Scrolling down (scrollY above currentY) moves by the buy/sell bar, topPosition and the
        // status bar. For example, 120 + 300 + 60 moves 480 px down; otherwise it moves
        // topPosition up.
        if (scrollY - currentY > 0) {
            stickyNestedScrollView.smoothScrollBy(0, buySellLayout.height + topPosition + AppUtils.getStatusBarHeight(activity))
        } else {
            stickyNestedScrollView.smoothScrollBy(0, -topPosition)
        }
    }

    /**
     * Both labels are string resources resolved through this fragment's context.
     */
    override fun setButtonLabels(@StringRes buyLabel: Int, @StringRes sellLabel: Int) {
        buyButton.text = getString(buyLabel)
        sellButton.text = getString(sellLabel)
    }
}
