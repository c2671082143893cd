/*
 * Shows the home screen's portfolio card: a pie chart of balances, a home-currency total, a crypto
 * equivalent and a balance-hiding toggle. onCreate builds the presenter chain by hand: data
 * manager, then interactor, then presenter. onCreateView attaches this fragment as the presenter's
 * view and onDestroyView detaches it, so presenter callbacks arrive only while the view exists.
 * Loading starts from onStart or a refresh, and the presenter answers through the OrderFormView
 * methods, which show, fill, empty or hide the card.
 */
package mobi.gartator.ui.home.balanceprofile.portfolio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartator.liquid.R
import java.util.Objects
import kotlinx.android.synthetic.main.fragment_home_portfolio_card.*
import mobi.gartator.ui.base.BaseRefreshFragment
import mobi.gartator.ui.home.portfolio.PortfolioActivity
import mobi.gartator.widgets.GartatorButton
import mobi.gartator.widgets.chart.piechart.BalancePieChart
import mobi.gartator.widgets.viewGroup.PortfolioView
import unnamed.DaggerFragmentComponent
import unnamed.BankTransferQuote
import unnamed.Factory
import unnamed.FormatUtils
import unnamed.GeneralUtils
import unnamed.IntentNavigator
import unnamed.OrderFormView
import unnamed.PieData
import unnamed.PortfolioCardPresenter
import unnamed.PortfolioDataManager
import unnamed.WithdrawInfo

class PortfolioCardFragment : BaseRefreshFragment(), OrderFormView {

    var totalText = ""
    lateinit var mPresenter: PortfolioCardPresenter
    /**
     * Counts starts since the last reset. Starts give 1 (load), then 2 and 3 (no load); a card tap
     * sets 0, so the next start gives 1 and loads again.
     */
    var resumeCount = 0

    companion object FragmentFactory : Factory<PortfolioCardFragment> {
        override fun newInstance() = PortfolioCardFragment()
    }

    /**
     * Must run before onCreateView, since the lateinit presenter is used there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val presenterComponent: DaggerFragmentComponent = component as DaggerFragmentComponent
        val apiService = presenterComponent.appComponent.apiService()
        // Each requireNonNull throws with this message if the component returns null, so a missing
        // dependency fails here rather than later inside the presenter.
        Objects.requireNonNull(apiService, "Cannot return null from a non-@Nullable component method")
        val localService = presenterComponent.appComponent.localService()
        Objects.requireNonNull(localService, "Cannot return null from a non-@Nullable component method")
        val remoteConfigManager = presenterComponent.appComponent.remoteConfigManager()
        Objects.requireNonNull(remoteConfigManager, "Cannot return null from a non-@Nullable component method")
        val realtimeSocketManager = presenterComponent.appComponent.realtimeSocketManager()
        Objects.requireNonNull(realtimeSocketManager, "Cannot return null from a non-@Nullable component method")
        val exchangeRateService = presenterComponent.exchangeRateServiceProvider.get()
        val dataManager = PortfolioDataManager(apiService, localService, remoteConfigManager, realtimeSocketManager, exchangeRateService)
        val interactor = PortfolioCardInteractor(dataManager)
        val context = presenterComponent.contextProvider.get()
        mPresenter = PortfolioCardPresenter(interactor, context)
        val appConfig = presenterComponent.appComponent.getAppConfig()
        Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable component method")
        // The app config is set as the presenter's session monitor after construction, not passed
        // to its constructor.
        mPresenter.sessionMonitor = appConfig
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mPresenter.attachView(this)
        return inflater.inflate(R.layout.fragment_home_portfolio_card, container, false)
    }

    override fun onDestroyView() {
        // Detaching before super keeps presenter callbacks from reaching views that are being torn
        // down.
        mPresenter.detachView()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Load only on the first start; opening the portfolio screen resets the count
        if (++resumeCount == 1) {
            mPresenter.loadPortfolio(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with (portfolioView) {
            // The quick-exchange shortcut is opened with no preselected argument.
            findViewById<GartatorButton>(R.id.btnTakeMeThere).setOnClickListener { IntentNavigator.openQuickExchange(requireActivity(), null) }
        }
    }

    /**
     * Passes true, whereas the first start passes false.
     */
    override fun loadData() = mPresenter.loadPortfolio(true)

    override fun showOrderStatus(pieData: PieData, withAnimation: Boolean) {
        // Tapping the card clears resumeCount, so coming back from the portfolio screen reloads
        // the card.
        portfolioView.setOnClickListener {
            resumeCount = 0
            GeneralUtils.startActivity(context, PortfolioActivity::class.java)
        }
        portfolioView.visibility = View.VISIBLE
        portfolioView.findViewById<GartatorButton>(R.id.btnTakeMeThere).visibility = View.GONE
        // The chart is reset before the new data is set, so earlier slices do not stay drawn.
        portfolioView.findViewById<BalancePieChart>(R.id.balancePieChart).reset()
        portfolioView.setPieData2(pieData, withAnimation)
        // The hide listener is attached again on every update.
        portfolioView.setBalanceListener(balanceListener)
    }

    override fun showPriceUpdate(total: Double, homeAccount: BankTransferQuote?) {
        // A zero or negative total leaves the view's home account unchanged, but totalText is
        // still rebuilt below when homeAccount is present.
        if (total > 0) {
            portfolioView.setHomeAccount(homeAccount, total)
        }
        if (homeAccount != null) {
            // The text is the currency symbol followed by the total, grouped and rounded to the
            // home account's precision.
            totalText = "${homeAccount.currencySymbol}${FormatUtils.formatWithGrouping(total, homeAccount.precision)}"
        }
    }

    override fun showQuantityUpdate(value: Double, cryptoAccount: WithdrawInfo?) {
        with (portfolioView) {
            // cryptoAccount must be non-null here, because the !! assertion throws otherwise.
            this.cryptoAccount = cryptoAccount!!
            cryptoTotal = value
            // Runs after both fields are set, so the equivalent is computed from the new account
            // and value.
            updateCryptoEquivalent()
        }
    }

    override fun setButtonEnabled(isHidden: Boolean) {
        // The flag is passed on unchanged as the view's hidden-balance state.
        portfolioView.setBalanceHidden(isHidden)
    }

    override fun hideProgress() {
        notifyRefresh()
    }

    override fun showBalance(homeBtcRate: Double?) {
        portfolioView.setHomeBtcRate(homeBtcRate)
    }

    override fun onSuccess() {
        // Shows the empty card together with the shortcut button, which showOrderStatus hides
        // again once data arrives.
        portfolioView.showEmptyState()
        portfolioView.findViewById<GartatorButton>(R.id.btnTakeMeThere).visibility = View.VISIBLE
    }

    override fun onFinish() {
        portfolioView.visibility = View.GONE
        portfolioView.findViewById<GartatorButton>(R.id.btnTakeMeThere).visibility = View.GONE
    }

    /**
     * The lambda reads mPresenter only when it is called, so building it at construction time,
     * before onCreate, is fine. It saves the user's hide choice in local storage.
     */
    val balanceListener = PortfolioView.OnBalanceHideListener { hideBalance ->
        mPresenter.interactor.dataManager.mLocalService.setBalanceHidden(hideBalance)
    }
}
