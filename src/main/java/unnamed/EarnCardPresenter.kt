/*
 * Shows a user's earn products as summed reward totals and keeps the pending rewards moving on a
 * timer. Once the session opens, loading runs as a chain of interactor calls that ends with the
 * asset list arriving in showListPage. The first page replaces the asset list and feeds
 * updateBalances, which sums the rewards. When the assets hold a positive amount, the page also
 * starts a Handler loop through scheduleRefresh. Totals reach the view only once both currencies
 * and the earn config are set.
 */
package unnamed

import android.content.Context
import android.os.Handler
import com.gartator.liquid.R
import mobi.gartator.ui.base.BasePresenter
import mobi.gartator.ui.home.balanceprofile.earn.EarnCardInteractor
import unnamed.AssetUtils.hasCurrentAsset
import unnamed.AssetUtils.hasPositiveAsset
import unnamed.AssetUtils.hasPositiveCount

class EarnCardPresenter(earnCardInteractor: EarnCardInteractor, context: Context): BasePresenter<ExchangeView, EarnCardInteractor>(), TradeListView {

    var isLoading: Boolean = false
    var earnConfig: ReferralConfig? = null
    /**
     * Created lazily, in a pair with refreshRunnable, by scheduleRefresh.
     */
    var handler: Handler? = null
    var refreshRunnable: Runnable? = null
    var homeCurrency: Currency? = null
    var btcCurrency: Currency? = null
    var assets: List<EarnProduct>

    /** The interactor and the session monitor under the names this presenter's code and EarnCardFragment use. */
    var subscriptions: EarnCardInteractor
        get() = interactor
        set(value) { interactor = value }
    var config: AppConfig
        get() = sessionMonitor
        set(value) { sessionMonitor = value }

    /** The refresh period from the config's delay (AssetUtils takes it as an Int). */
    fun findAssetPeriod(assets: List<EarnProduct>, delay: Long?) = AssetUtils.findAssetPeriod(assets, delay?.toInt() ?: 0)

    init {
        subscriptions = earnCardInteractor
        // Lets the interactor deliver its results back through this presenter's overrides.
        earnCardInteractor.presenter = this
        assets = ArrayList()
        // Kept so showListPage can resolve theme colors.
        this.context = context
    }

    override fun showError(e: Throwable?) {
        view.hideLoading()
        view.showEmptyState()
    }

    override fun showList(assets: List<EarnProduct>) {
        this.assets = assets
        updateBalances(this.assets)
    }

    override fun showListPage(assets: List<EarnProduct>, isFirstPage: Boolean) {
        if (isFirstPage) {
            view.hideLoading()
            this.assets = assets
            updateBalances(this.assets)

            val homeCurrencyColor = AppUtils.getThemeColor(context, R.attr.color_semantic_success)
            val btcCurrencyColor = AppUtils.getThemeColor(context, R.attr.text_primary)
            // The earn config is read here only if loadHomeCurrency has not already set it.
            if (hasPositiveAsset(assets)) {
                if (earnConfig == null) {
                    earnConfig = subscriptions.mDataManager.mAppDataService.earnConfig
                }
                scheduleRefresh()
            }

            // The success color is used when hasCurrentAsset holds for the list; otherwise the
            // primary text color is used.
            view.showDecimals(if (!hasCurrentAsset(assets)) btcCurrencyColor else homeCurrencyColor)
            // The rate pusher is bound only once both currencies have arrived through showDetail
            // and hideDetail.
            homeCurrency?.let { home ->
                btcCurrency?.let { btc ->
                    subscriptions.bindEarnRatePusher(this.assets, home, btc)
                }
            }
        } else {
            // A later page is not shown; the available earn list is requested again instead.
            subscriptions.getAvailableEarnList()
        }
    }

    override fun appendList(sortedEarns: List<EarnProduct>) {
        view.hideLoading()
        if (sortedEarns.isNotEmpty()) {
            view.showError(sortedEarns[0].currency.toString())
        } else {
            view.showEmptyState()
        }
    }

    override fun onSessionStateChanged(isOpen: Boolean) {
        if (isOpen) {
            loadHomeCurrency()
        }
    }

    /**
     * Synchronized on the presenter, so calls from list callbacks and from refreshes sum one at a
     * time.
     */
    @Synchronized
    fun updateBalances(assets: List<EarnProduct>) {
        // A null reward counts as zero. For example, earned home values of 1.5 and null with
        // pending values of 0.2 and 0.3 give a totalHome of 1.5 + 0.5 = 2.0.
        var earnedHome = 0.0
        var pendingHome = 0.0
        var earnedCrypto = 0.0
        var pendingCrypto = 0.0

        for (earnProduct in assets) {
            earnedHome = AppUtils.addDecimals(earnProduct.earnedRewardInHome ?: 0.0, earnedHome)
            pendingHome = AppUtils.addDecimals(earnProduct.pendingRewardInHome ?: 0.0, pendingHome)
            earnedCrypto = AppUtils.addDecimals(earnProduct.earnedRewardInCrypto ?: 0.0, earnedCrypto)
            pendingCrypto = AppUtils.addDecimals(earnProduct.pendingRewardInCrypto ?: 0.0, pendingCrypto)
        }

        val totalHome = AppUtils.addDecimals(earnedHome, pendingHome)
        val totalCrypto = AppUtils.addDecimals(earnedCrypto, pendingCrypto)

        homeCurrency?.let { home ->
            btcCurrency?.let { btc ->
                earnConfig?.run {
                    // The rounding value comes from earnConfig through run.
                    view.showExchangeRate(totalHome, home, totalCrypto, btc, rounding)
                }
            }
        }
    }

    fun scheduleRefresh() {

        // If either check fails, the totals are still redrawn, and every callback pending on the
        // handler is cleared.
        if (hasPositiveAsset(assets) && hasPositiveCount(earnConfig)) {
            // autoFillDelay is narrowed to an Int, and null becomes 0. The returned pair's second
            // value is the delay, and its first value is the calculation time.
            val assetPeriod = findAssetPeriod(assets, earnConfig!!.autoFillDelay)

            assetPeriod?.run {
                // post the next refresh after the returned delay
                second?.let {
                    if (it > 0L) {
                        // cancelRefresh nulls only the runnable, so after a cancel this branch
                        // builds a new Handler as well.
                        if (handler == null || refreshRunnable == null) {
                            handler = Handler()
                            refreshRunnable = CallbackRunnable(this@EarnCardPresenter)
                        }

                        if (handler != null && refreshRunnable != null) {
                            // it is the delay in milliseconds; nothing is posted when it is zero
                            // or negative, so refreshing stops until scheduleRefresh runs again.
                            // A refresh still pending is dropped first, so only one runs.
                            handler!!.removeCallbacks(refreshRunnable!!)
                            handler!!.postDelayed(refreshRunnable!!, it)
                        }
                    }
                }

                // recompute pending rewards from the calculation time
                first?.let { calculatedAt ->
                    assets.forEach {
                        // Each asset's pending reward is recomputed from calculatedAt and the
                        // config's valid period before the totals are summed again.
                        it.updatePendingRewardByYield(calculatedAt, earnConfig!!.nowValidPeriodSecond)
                    }
                    updateBalances(assets)
                }
            }
        } else {
            updateBalances(assets)
            cancelRefresh()
        }
    }

    fun cancelRefresh() {
        if (handler != null) {
            // Passing null removes every callback and message queued on this handler, not just the
            // refresh runnable.
            handler!!.removeCallbacksAndMessages(null)
            refreshRunnable = null
        }
    }

    fun loadHomeCurrency() {
        // Starts the loading chain: the "USD" result arrives in showDetail, which requests "BTC",
        // and hideDetail then fetches the earn assets.
        view.showLoading()
        subscriptions.getHomeCurrency("USD")
        earnConfig = subscriptions.mDataManager.mAppDataService.earnConfig
    }

    override fun showDetail(homeCurrency: Currency) {
        this.homeCurrency = homeCurrency
        subscriptions.getBtcCurrency("BTC")
    }

    override fun hideDetail(btcCurrency: Currency) {
        this.btcCurrency = btcCurrency
        // The assets are fetched only when the home currency is already set.
        if (homeCurrency != null) {
            subscriptions.fetchEarnAssets(homeCurrency!!, btcCurrency)
        }
    }
}
