/*
 * Hosts the home screen. It builds a HomePresenter in onCreate, then in onViewCreated fills the
 * layout with child fragments and a banner strip. On each onStart it either starts a live profile
 * fetch or resets the header, depending on login state. The presenter reports back through the
 * OrderEventListener methods this fragment implements, which toggle the Get started button, set
 * the header text and store the developer-options flag. Child fragment references live from
 * onViewCreated until onDestroy, when they are dropped and the fragment group is released.
 */
package mobi.gartator.ui.home

import android.animation.ArgbEvaluator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView

import com.gartator.liquid.R

import java.util.Objects

import mobi.gartator.ui.base.BaseMainFragment
import mobi.gartator.ui.home.balanceprofile.BalanceProfileFragment
import mobi.gartator.ui.home.banner.BannersFragment
import mobi.gartator.ui.home.marginsnapshot.MarginSnapshotFragment
import mobi.gartator.ui.home.onboarding.OnboardingFragment
import mobi.gartator.ui.home.orderposition.OrderPositionFragment
import mobi.gartator.ui.home.ranking.RankingFragment
import mobi.gartator.ui.home.watchlist.WatchListFragment
import mobi.gartator.widgets.HideValueTextView
import mobi.gartator.widgets.viewGroup.NoConflictNestedScrollView

import unnamed.AppUtils
import unnamed.EquityGradientListener
import unnamed.FragmentGroup
import unnamed.HomeInteractor
import unnamed.HomePresenter
import unnamed.OrderEventListener
import unnamed.UserInfoResultListener
import unnamed.RxSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class HomeFragment :
    BaseMainFragment(),
    OrderEventListener {

    @JvmField
    @BindView(R.id.refresh_layout)
    var refreshLayout: SwipeRefreshLayout? = null

    @JvmField
    @BindView(R.id.scroll_view)
    var scrollView: NoConflictNestedScrollView? = null

    @JvmField
    @BindView(R.id.home_header_view)
    var headerTv: TextView? = null

    @JvmField
    @BindView(R.id.header)
    var headerView: ConstraintLayout? = null

    @JvmField
    @BindView(R.id.tv_total_account_title)
    var totalAccountTitleTv: TextView? = null

    @JvmField
    @BindView(R.id.total_account)
    var totalAccountTv: HideValueTextView? = null

    @JvmField
    @BindView(R.id.get_started_button_layout)
    var startedBtn: View? = null
    @JvmField
    var fragmentGroup: FragmentGroup? = null
    @JvmField
    var developerClicksLeft: Int = 7
    /**
     * Set in onCreate; reading it earlier throws, so onViewCreated and onStart rely on onCreate
     * having run first.
     */
    lateinit var presenter: HomePresenter
    @JvmField
    var watchListFragment: WatchListFragment? = null
    @JvmField
    var balanceProfileFragment: BalanceProfileFragment? = null
    @JvmField
    var rankingFragment: RankingFragment? = null
    @JvmField
    var toast: Toast? = null
    @JvmField
    var orderPositionFragment: OrderPositionFragment? = null
    @JvmField
    var onboardingFragment: OnboardingFragment? = null
    @JvmField
    var marginSnapshotFragment: MarginSnapshotFragment? = null
    /**
     * Holds the remote-config value passed to onOrderFlag from onStart; false until the first
     * onStart.
     */
    @JvmField
    var developerClicksEnabled = false
    /** The toast counting down the header clicks to developer options (made at 3 left, then reused). */
    @JvmField
    var developerToast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the presenter from the component's providers
        val appComponent = component
        val interactor = appComponent.homeInteractorProvider.get()
        val appContext = appComponent.contextProvider.get()
        val homePresenter = HomePresenter(interactor, appContext)
        val dependency = appComponent.appComponent.appConfig
        // Throws a NullPointerException with this message if the component returns no app config,
        // before the presenter is stored.
        Objects.requireNonNull(dependency, "Cannot return null from a non-@Nullable component method")
        homePresenter.sessionMonitor = dependency
        presenter = homePresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching first lets the presenter's view calls made from onStart reach this fragment;
        // onDestroyView detaches it again.
        presenter.attachView(this)
        // Needs the bound refresh layout, so binding must have happened by now; otherwise the !!
        // throws.
        fragmentGroup = FragmentGroup(refreshLayout!!)

        marginSnapshotFragment = MarginSnapshotFragment()
        watchListFragment = WatchListFragment()
        balanceProfileFragment = BalanceProfileFragment()
        rankingFragment = RankingFragment()
        orderPositionFragment = OrderPositionFragment()
        onboardingFragment = OnboardingFragment()

        // Only these five go into the group; the margin snapshot and banners fragments are placed
        // below but left out of it.
        fragmentGroup!!.setFragments(
            watchListFragment!!,
            balanceProfileFragment!!,
            rankingFragment!!,
            orderPositionFragment!!,
            onboardingFragment!!
        )

        replaceFragment(R.id.watchlist_fragment, watchListFragment!!)
        replaceFragment(R.id.balance_profile_fragment, balanceProfileFragment!!)
        replaceFragment(R.id.margin_snapshot_fragment, marginSnapshotFragment!!)
        replaceFragment(R.id.ranking_fragment, rankingFragment!!)
        replaceFragment(R.id.order_position_fragment, orderPositionFragment!!)
        replaceFragment(R.id.trading_onboarding_fragment, onboardingFragment!!)
        // The banners show their place only while there are banners to show.
        val bannersView = view.findViewById<View>(R.id.banners_fragment)
        replaceFragment(R.id.banners_fragment, BannersFragment().also { it.mBannersDataListener = object : BannersFragment.BannersDataListener {
            override fun onEmpty() { bannersView.visibility = View.GONE }
            override fun onLoaded() { bannersView.visibility = View.VISIBLE } } })

        // The scroll listener receives this fragment, an ArgbEvaluator and two theme colours, the
        // screen-start and the header background.
        val argbEvaluator = ArgbEvaluator()
        val colorStart = AppUtils.getThemeColor(context, R.attr.background_screen_start)
        val colorFinal = AppUtils.getThemeColor(context, R.attr.background_header)
        scrollView!!.setOnScrollChangeListener(EquityGradientListener(this, argbEvaluator, colorStart, colorFinal))
    }

    override fun onStart() {
        super.onStart()
        // Login state picks the branch: onOrderToggled hides the Get started button when logged
        // in, then either a live profile fetch or the join-prompt header follows.
        val loggedIn = presenter.isLoggedIn()
        (presenter.view as OrderEventListener).onOrderToggled(loggedIn)
        if (loggedIn) {
            val interactor = presenter.interactor as HomeInteractor
            val dataManager = interactor.dataManager
            val userInfoRequest = dataManager.fetchUserProfileLive()
                .subscribeOn(RxSchedulers.BACKGROUND)
                .observeOn(AndroidSchedulers.mainThread())
            // The profile stream subscribes on the background scheduler and delivers on the main
            // thread, so both wrappers reach the interactor's view, cast to
            // UserInfoResultListener, on the UI thread.
            val disposable = userInfoRequest.subscribe(
                GetUserInfoSuccess(interactor.view as UserInfoResultListener),
                GetUserInfoFail(interactor.view as UserInfoResultListener)
            )
            // The subscription is handed to the interactor's disposables instead of being held by
            // this fragment.
            interactor.disposables.add(disposable)
        } else {
            (presenter.view as OrderEventListener).onOrderCleared()
        }
        val homeView = presenter.view as OrderEventListener
        val appDataService = (presenter.interactor as HomeInteractor).dataManager.apiClient
        // Runs on every start whatever the login state, so developerClicksEnabled follows this
        // remote-config key each time the screen starts.
        homeView.onOrderFlag(appDataService.remoteConfig.config.getBoolean("android_is_developer_option_enabled"))
    }

    override fun onDestroyView() {
        // Detaches before super so the presenter stops addressing this fragment while its views
        // are torn down.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        marginSnapshotFragment = null
        watchListFragment = null
        orderPositionFragment = null
        rankingFragment = null
        balanceProfileFragment = null
        onboardingFragment = null
        // Requires onViewCreated to have run, since fragmentGroup is only created there and the !!
        // throws while it is null.
        fragmentGroup!!.release()
        super.onDestroy()
    }

    override fun onOrderToggled(enabled: Boolean) {
        startedBtn!!.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    override fun onOrderFlag(flag: Boolean) {
        developerClicksEnabled = flag
    }

    override fun onOrderMessage(message: String) {
        headerTv!!.text = message
    }

    override fun onOrderCleared() {
        headerTv!!.text = getString(R.string.home_portfolio_pie_chart_join_liquid)
    }

    companion object {
        const val NO_FLAG: Int = 0
    }
}
