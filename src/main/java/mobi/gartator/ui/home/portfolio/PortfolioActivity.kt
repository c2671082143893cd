/*
 * Shows a portfolio screen made of a pie chart view (portfolioView) and an account list
 * (rvAccount), driven by a presenter that calls back through the TradeDetailView methods. onCreate
 * builds the presenter and interactor chain and the adapter, and records the screen size.
 * onDeferredInit attaches the view, starts loading, sizes the chart from that stored size, and
 * wires the buttons and swipe refresh. Chart selection and list scrolling share selectedIndex and
 * the adapter's selection fields, and hiding the balance is both saved and mirrored into the
 * adapter. onDestroy clears subscriptions before detaching the view.
 */
package mobi.gartator.ui.home.portfolio

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gartator.liquid.R
import kotlinx.android.synthetic.main.activity_home_portfolio.*
import mobi.gartator.ui.base.BaseLoggedActivity
import mobi.gartator.ui.wallet.accountdetail.AccountDetailActivity
import mobi.gartator.widgets.chart.piechart.BalancePieChart
import mobi.gartator.widgets.viewGroup.PortfolioView
import unnamed.DaggerFragmentComponent
import unnamed.WalletAccount
import unnamed.AssetAmount
import unnamed.BalanceRateInteractor
import unnamed.CryptoAccount
import unnamed.FormatUtils
import unnamed.IntentNavigator
import unnamed.PieData
import unnamed.PortfolioAdapter
import unnamed.PortfolioPresenter
import unnamed.TradeDetailView
import unnamed.FiatAccount
import unnamed.getResolvedAttr

class PortfolioActivity : BaseLoggedActivity(),
    TradeDetailView, PortfolioAdapter.PortfolioAssetClickListener, PortfolioAdapter.PortfolioAssetActionListener {

    /**
     * Assigned inside the withcomponent block in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: PortfolioPresenter
    lateinit var mAdapter: PortfolioAdapter

    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    /**
     * Stays -1 until a pie portion is selected, and is also -1 when the selected currency has no
     * matching row. The scroll listener in showItems passes it to resetSelection.
     */
    private var selectedIndex = -1


    /**
     * The same listener instances are handed to portfolioView again on every showOrder call.
     */
    private var balanceListener: BalanceListener = BalanceListener()

    private var pieListener: PieListener = PieListener()

    /**
     * Removes the previous pie chart before setting new data, so repeated calls replace the chart
     * rather than adding to it.
     */
    override fun showOrder(pieData: PieData, withAnimation: Boolean) {
        portfolioView.visibility = View.VISIBLE

        portfolioView.findViewById<BalancePieChart>(R.id.balancePieChart).removePieChart()

        portfolioView.setPieData(pieData, withAnimation)
        portfolioView.balanceListener = balanceListener
        portfolioView.pieInteractionListener = pieListener
    }

    /**
     * The !! throws NullPointerException when the presenter passes a null account.
     */
    override fun showFee(value: Double, cryptoAccount: CryptoAccount?) {
        portfolioView
            .setCryptoAccount(cryptoAccount!!, value)
    }

    override fun showCount(homeBtcRate: Double?) {
        portfolioView.setHomeBtcRate(homeBtcRate)
    }

    /**
     * Applies the hidden flag to both the chart and the list; notifyDataSetChanged rebinds every
     * row so amounts are masked or shown at once.
     */
    override fun refreshing(isHidden: Boolean) {
        portfolioView.setBalanceHidden(isHidden)
        mAdapter.hideValues = isHidden
        mAdapter.notifyDataSetChanged()
    }

    /**
     * A total of zero or less leaves the previous total in the view and adapter, but a non-null
     * homeAccount still replaces the adapter's wallet.
     */
    override fun showTotal(total: Double, homeAccount: FiatAccount?) {
        if (total > 0) {
            portfolioView.setBaseAccount(homeAccount, total)
            mAdapter.totalBalance = total
        }
        homeAccount?.let {
            FormatUtils.formatAmount(total, it.precision)
            mAdapter.wallet = it
        }

    }

    /**
     * Opens AccountDetailActivity, passing the account and home currency as extras under the two
     * string keys.
     */
    override fun showMessage(account: WalletAccount?, homeCurrency: String) {
        IntentNavigator.apply {
            val intent = Intent(this@PortfolioActivity, AccountDetailActivity::class.java)
            intent.putExtra("account_currency_key", account)
            intent.putExtra("home_currency_key", homeCurrency)
            startActivity(intent)
        }
    }

    /**
     * Replaces the layout manager and adapter on each call, and each call registers one more
     * scroll listener.
     */
    override fun showItems(balancePortions: List<AssetAmount>) {
        rvAccount.visibility = View.VISIBLE
        mAdapter.piePortion = balancePortions
        mAdapter.itemClickListener = this
        mAdapter.portfolioAssetActionListener = this

        rvAccount.layoutManager = LinearLayoutManager(this)
        rvAccount.adapter = mAdapter
        rvAccount.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Any change of scroll state returns the chart to the total and clears the list
            // selection at selectedIndex.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                portfolioView.showTotalAccount()
                mAdapter.resetSelection(selectedIndex)
            }

        })

    }

    /**
     * Only stops the swipe-refresh spinner.
     */
    override fun showEmpty() {
        refreshLayout.setRefreshing(false)
    }

    override fun showLoading() {
        loadingView.visibility = View.VISIBLE
        loadingList.visibility = View.VISIBLE
        // INVISIBLE keeps the chart's layout space while loading, unlike GONE.
        portfolioView.visibility = View.INVISIBLE
    }

    override fun showRetry() {
        btnBuyMore.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loadingView.visibility = View.GONE
        loadingList.visibility = View.GONE
    }

    /**
     * Hides the list and both loaders and switches the chart to its empty state.
     */
    override fun showDetails() {
        rvAccount.visibility = View.GONE
        loadingList.visibility = View.GONE
        loadingView.visibility = View.GONE
        portfolioView.visibility = View.VISIBLE
        portfolioView.showEmptyState()
    }

    override fun onDeferredInit() {
        mPresenter.attachView(this)
        mPresenter.defaultCryptoCurrency = false
        // The subscription check is made once, used both to decide on the loading state and as the
        // argument to loadPortfolio.
        val hasSubscriptions = mPresenter.hasActiveSubscriptions()
        if (hasSubscriptions) {
            (mPresenter.view as TradeDetailView).showLoading()
        }
        mPresenter.loadPortfolio(hasSubscriptions)

        // The chart takes a smaller share of the width on wider screens
        val widgetWidth = screenWidth.toDouble()
        val widgetHeight = screenHeight.toDouble()
        // For example, 1080x1920 gives 0.5625, so the size is 1080*2/3 = 720. 720x1520 gives about
        // 0.474, so the size is 720*4/5 = 576. If both stored sizes are still 0, the ratio is NaN,
        // the comparison is false and the size is 0.
        val ratio: Double = widgetWidth / widgetHeight
        val widgetSize: Int
        if (ratio >= 0.55)
            widgetSize = screenWidth * 2 / 3
        else
            widgetSize = screenWidth * 4 / 5

        // A square of widgetSize. Constraining top, left and right to R.id.content centres it
        // horizontally at the top.
        val layoutParams = ConstraintLayout.LayoutParams(widgetSize, widgetSize)
        layoutParams.topToTop = R.id.content
        layoutParams.leftToLeft = R.id.content
        layoutParams.rightToRight = R.id.content

        portfolioView.layoutParams = layoutParams

        imvClose.setOnClickListener {
            onBackPressed()
        }

        btnBuyMore.setOnClickListener {
            IntentNavigator.openGartatorQuickExchange(this, null)
        }
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A pull-to-refresh sets defaultCryptoCurrency to true, while the first load in
                // this method sets it to false.
                mPresenter.defaultCryptoCurrency = true
                mPresenter.loadPortfolio(mPresenter.hasActiveSubscriptions())
            }
        })
    }

    /**
     * Ends a touch on the chart by returning it to the total, undoing what a long click showed.
     */
    override fun onTouchReleased() {
        portfolioView.showTotalAccount()
    }

    override fun onAssetClicked(currency: AssetAmount) {
        // Passes only the asset's currency; the presenter decides what to show for it.
        mPresenter.showOrder(currency.asset.currency)
    }

    override fun onAssetLongClicked(piePortion: AssetAmount) {
        // Shows this asset's balance in the chart until onTouchReleased restores the total.
        portfolioView.showBalance(piePortion)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_portfolio)
        withcomponent {
            sessionMonitor = sessionManager
            // BalanceRateInteractor is built here from the component's services. BalanceListener
            // later reads its local service back through the presenter's subscriptions.
            mPresenter = PortfolioPresenter(
                PortfolioInteractor(
                    BalanceRateInteractor(
                        accountDataRepository,
                        localService,
                        remoteConfigManager,
                        realtimeSocketManager,
                        exchangeRateService
                    )
                ),
                applicationContext
            )
            mPresenter.sessionMonitor = sessionManager
        }

        mAdapter = PortfolioAdapter(this)

        // The pixel size is stored for use in onDeferredInit when sizing the chart.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels

        val window = window
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The status bar colour comes from a theme attribute. It takes effect because of the flag
        // added just above.
        window.statusBarColor = getResolvedAttr(R.attr.background_screen_start)

    }

    /**
     * Runs when the chart's hide toggle changes: it persists the new state and masks the list to
     * match.
     */
    inner class BalanceListener: PortfolioView.OnBalanceHideListener{
        override fun onHideChanged(hidden: Boolean) {
            // This cast throws ClassCastException unless the presenter's subscriptions has a
            // dataSource that is a BalanceRateInteractor, as built in
            // onCreate.
            val localService = (mPresenter.subscriptions.dataSource as BalanceRateInteractor).mLocalService
            localService.saveBalanceHidden(hidden)
            mAdapter.hideValues = hidden
            mAdapter.notifyDataSetChanged()
        }
    }

    inner class PieListener: PortfolioView.PieInteractionListener{
        override fun onPortionSelected(currency: String) {
            // Matches the currency ignoring case. With no match, payload is null and indexOf
            // returns -1.
            val payload = mAdapter.piePortion.find { it.asset.currency.equals(currency, true) }
            selectedIndex = mAdapter.piePortion.indexOf(payload)

            mAdapter.selectedCurrency = currency
            mAdapter.selectedPosition = selectedIndex
            mAdapter.notifyDataSetChanged()

            val layoutManager = rvAccount.layoutManager as LinearLayoutManager
            // Scrolls so that the selected row sits at the top of the list.
            layoutManager.scrollToPositionWithOffset(selectedIndex, 0)
        }

        /**
         * Clears only the adapter's selected currency; selectedIndex and selectedPosition keep
         * their last values.
         */
        override fun onPieCleared() {
            mAdapter.selectedCurrency  = ""
            mAdapter.notifyDataSetChanged()
        }

    }

    override fun onClose() {
        // Hides both the chart and the list.
        portfolioView.visibility = View.GONE
        rvAccount.visibility = View.GONE
    }

    override fun onDestroy() {
        // Subscriptions are cleared while the view is still attached, so that no pending result
        // reaches a detached view.
        mPresenter.clearSubscriptions()
        mPresenter.detachView()
        super.onDestroy()
    }
}
