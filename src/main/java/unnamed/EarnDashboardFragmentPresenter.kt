/*
 * Loads earn products through the interactor, keeps them in assets, works out balance and earning
 * totals for the view, and schedules timed reloads. loadData is the entry point: it cancels both
 * timers, checks the LIQUID_EARN feature, then either fetches offerings or loads assets for the
 * home and crypto currencies. Those currencies are resolved through onCurrencyPairSelected and
 * then onCurrencyPairChanged. The interactor callbacks onAssetsUpdated, onPricesLoaded and
 * onAssetsRefreshed replace or enrich assets and push them to the view. The two Handler/Runnable
 * pairs each end in loadData, and each task clears the other pair's fields before reloading.
 */
package unnamed

import android.content.Context
import android.os.Handler
import mobi.gartator.data.models.user.FeatureName
import mobi.gartator.helpers.utils.DateTimeUtil
import mobi.gartator.ui.base.BasePresenter

class EarnDashboardFragmentPresenter : BasePresenter<TradeView, AssetsPresenter>, AssetListPresenterView {
    var assets: MutableList<EarnProduct> = mutableListOf()
    private var refreshHandler: Handler? = null
    private var refreshTask: Runnable? = null
    private var rateRefreshHandler: Handler? = null
    private var rateRefreshTask: Runnable? = null
    var isLoading: Boolean = false
    private var homeCurrency: Currency? = null
    private var cryptoCurrency: Currency? = null
    /**
     * Set by loadData to the negation of hasActiveSubscriptions(); while true, filterAssets
     * returns its input unfiltered.
     */
    private var showAllAssets: Boolean = true
    /**
     * Passed to filterAssets as forRefresh, so while it stays true no asset is filtered out.
     */
    var includeZeroBalances: Boolean = true
    /**
     * Must be assigned before any totals, list display or scheduleRateRefresh run, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mEarnConfig: ReferralConfig
    var hasAssetsLoaded: Boolean = true

    /**
     * Registers itself as the interactor's view so the interactor's callbacks reach this
     * presenter.
     */
    constructor(context: Context, interactor: AssetsPresenter) : super() {
        this.context = context
        this.interactor = interactor
        interactor.view = this
    }

    override fun onSessionStateChanged(b: Boolean) {
        if (b) {
            loadData()
        }
    }

    /**
     * Replaces the contents of the existing assets list rather than the list object. A null
     * isLoaded counts as loaded for hasAssetsLoaded, but it still takes the else branch below.
     */
    override fun onAssetsUpdated(assets: MutableList<EarnProduct>, isLoaded: Boolean?) {
        this.assets.clear()
        this.assets.addAll(assets)
        hasAssetsLoaded = isLoaded ?: true
        // Only an explicit true shows just the top APY and the list. False or null also computes
        // totals, shows the empty state and arms both timers.
        if (isLoaded == true) {
            view.showPrice(getMaxAssetValue(this.assets))
            showAssets(this.assets)
        } else {
            view.showEmptyState()
            updateBalanceTotals(this.assets)
            updateEarnedTotals(this.assets)
            showAssets(this.assets)
            scheduleRateRefresh()
            scheduleRefresh(false)
        }

        // Local copies let the mutable properties be smart-cast to non-null for the rate fetch.
        val home = homeCurrency
        val crypto = cryptoCurrency
        if (home != null && crypto != null) {
            subscriptions.fetchRates(this.assets, home, crypto)
        }
        view.hideContent()
    }

    /**
     * Sums only subscribed assets, with null balances counted as 0. For example, subscribed home
     * balances 1.5 and null give a total of 1.5.
     */
    fun updateEarnedTotals(assetList: List<EarnProduct>) {
        var totalEarnInCrypto = 0.0
        var totalEarnInHomeCurrency = 0.0
        for (asset in assetList) {
            if (asset.isSubscribed) {
                totalEarnInHomeCurrency = AppUtils.addDecimals(totalEarnInHomeCurrency, asset.earningBalanceInHome ?: 0.0)
                totalEarnInCrypto = AppUtils.addDecimals(totalEarnInCrypto, asset.earningBalanceInCrypto ?: 0.0)
            }
        }
        view.showRange(
            totalEarnInHomeCurrency,
            totalEarnInCrypto,
            homeCurrency?.symbol ?: "",
            mEarnConfig.rounding,
        )
    }

    /**
     * Covers every asset, subscribed or not; each balance is earned plus pending. For example,
     * earned 2.0 and pending 0.5 in home currency give 2.5.
     */
    fun updateBalanceTotals(assetList: List<EarnProduct>) {
        var earnedInHome = 0.0
        var pendingInHome = 0.0
        var earnedInCrypto = 0.0
        var pendingInCrypto = 0.0

        for (asset in assetList) {
            earnedInHome = AppUtils.addDecimals(earnedInHome, asset.earnedRewardInHome ?: 0.0)
            pendingInHome = AppUtils.addDecimals(pendingInHome, asset.pendingRewardInHome ?: 0.0)
            earnedInCrypto = AppUtils.addDecimals(earnedInCrypto, asset.earnedRewardInCrypto ?: 0.0)
            pendingInCrypto = AppUtils.addDecimals(pendingInCrypto, asset.pendingRewardInCrypto ?: 0.0)
        }
        val balanceInHome = AppUtils.addDecimals(earnedInHome, pendingInHome)
        val balanceInCrypto = AppUtils.addDecimals(earnedInCrypto, pendingInCrypto)
        view.showDetail(
            balanceInHome,
            balanceInCrypto,
            homeCurrency?.symbol ?: "",
            hasCurrentAsset(assetList),
            mEarnConfig.rounding,
        )
    }

    fun scheduleRefresh(isAssetRefreshNeeded: Boolean) {
        if (isAssetRefreshNeeded) {
            refreshAssetViews(assets)
        }
        // 600 s is the upper bound; if no subscribed asset starts sooner, nothing is scheduled
        var nextRefresh = 600L
        val currentTime = DateTimeUtil.currentTimeSeconds()
        for (asset in assets) {
            if (!asset.isSubscribed) {
                continue
            }
            // Measures from the later of the asset's own now and the device clock. A missing
            // activeFrom counts as 0, which gives a negative diff that is skipped.
            val diff = (asset.activeFrom ?: 0L).minus(maxOf(asset.now, currentTime))
            if (diff in 0 until nextRefresh) {
                nextRefresh = diff
            }
        }
        // The reload fires one second before the soonest start. A start 120 s away gives 119 s,
        // posted as 119000 ms; a start 0 or 1 s away gives a delay of 0 or less, so nothing is
        // posted.
        val diff = if (nextRefresh == 600L) 0L else nextRefresh - 1
        if (diff > 0) {
            // Reuses the existing handler and task when both are set, and builds new ones only
            // after one of them was cleared.
            if (rateRefreshHandler == null || rateRefreshTask == null) {
                rateRefreshHandler = Handler()
                rateRefreshTask = Runnable {
                    // Clears the yield timer's fields so that the next scheduleRateRefresh builds
                    // a fresh handler and task.
                    refreshTask = null
                    refreshHandler = null
                    loadData()
                }
            }

            rateRefreshHandler?.let { handler ->
                rateRefreshTask?.let { task -> handler.postDelayed(task, diff * 1000) }
            }
        }
    }

    fun scheduleRateRefresh() {
        // With no positive asset, or with a config whose hasPositiveCount is false, the yield
        // timer is cancelled and pending rewards are left as they are.
        if (!hasPositiveAsset(assets) || !hasPositiveCount(mEarnConfig)) {
            cancelRefresh()
            return
        }

        // Null when no asset is positive and active right now, so nothing is scheduled or
        // recalculated.
        val adjustment = findAssetPeriod(assets, mEarnConfig.estYieldUpdateSecond)
        adjustment?.let { event ->
            val delayTime = event.second
            // A zero or negative delay posts no timer, but the pending-reward recalculation below
            // still runs.
            if (delayTime != null && delayTime > 0) {
                if (refreshHandler == null || refreshTask == null) {
                    refreshHandler = Handler()
                    refreshTask = Runnable {
                        rateRefreshHandler = null
                        rateRefreshTask = null
                        loadData()
                    }
                }

                refreshHandler?.let { handler ->
                    refreshTask?.let { task -> handler.postDelayed(task, delayTime) }
                }
            }
            // The current time in seconds; every asset recomputes its pending reward for it before
            // the views refresh.
            val calculatedAt = event.first
            if (calculatedAt != null) {
                for (asset in assets) {
                    asset.updatePendingRewardByYield(calculatedAt, mEarnConfig.nowValidPeriodSecond)
                }
                refreshAssetViews(assets)
            }
        }
    }

    /**
     * Keeps only assets whose earningBalance is above 0, with null counted as 0, and only when
     * both flags are false. Otherwise it returns the same list that was passed in.
     */
    fun filterAssets(dataList: List<EarnProduct>, forRefresh: Boolean): List<EarnProduct> {
        if (showAllAssets || forRefresh) {
            return dataList
        }
        val filteredList = mutableListOf<EarnProduct>()
        for (asset in dataList) {
            if ((asset.earningBalance ?: 0.0) > 0.0) {
                filteredList.add(asset)
            }
        }
        return filteredList
    }

    /**
     * Recomputes both totals before replacing the list items, so headers and rows reflect the same
     * data.
     */
    fun refreshAssetViews(assetList: List<EarnProduct>) {
        updateBalanceTotals(assetList)
        updateEarnedTotals(assetList)
        view.setItems(filterAssets(assetList, includeZeroBalances))
    }

    fun showAssets(assetList: List<EarnProduct>) {
        val filteredList = filterAssets(assetList, includeZeroBalances)
        view.showSorted(
            filteredList,
            showAllAssets,
            mEarnConfig.rounding,
            hasAssetsLoaded,
        )
    }

    /**
     * Ignores assets flagged isApyZero, then takes the highest apy; it returns 0.0 when none
     * remain. For example, a flagged 0 plus apys 3.2 and 5.0 gives 5.0.
     */
    fun getMaxAssetValue(data: List<EarnProduct>): Double {
        val nonZeroApyAssets = data.filterNot { it.isApyZero }
        return nonZeroApyAssets.maxByOrNull { it.apy }?.apy ?: 0.0
    }

    /**
     * Drops every pending post on this handler and nulls the task, which makes the next schedule
     * create a new handler and task.
     */
    fun cancelRateRefresh() {
        rateRefreshHandler?.let {
            it.removeCallbacksAndMessages(null)
            rateRefreshTask = null
        }
    }

    fun cancelRefresh() {
        refreshHandler?.let {
            it.removeCallbacksAndMessages(null)
            refreshTask = null
        }
    }

    /** Pull to refresh reloads the whole screen. */
    fun refresh() = loadData()

    /**
     * Both timers are cancelled first so that no earlier post fires during this reload.
     */
    fun loadData() {
        view.showLoading()
        cancelRefresh()

        cancelRateRefresh()
        // With the feature off, content and empty state are hidden and no request is made.
        if (!SessionManager.getInstance(mContext).isFeatureEnabled(FeatureName.LIQUID_EARN)) {
            view.hideContent()
            view.hideEmptyState()
            return
        }
        showAllAssets = !hasActiveSubscriptions()
        if (showAllAssets) {
            subscriptions.fetchOfferings()
        } else {
            // Assets need both currencies. If either is unknown, currency data is requested
            // instead, and the currency callbacks below load the assets once both are set.
            val pairs = arrayOf(homeCurrency, cryptoCurrency)
            if (pairs.contains(null)) {
                subscriptions.loadCurrencyData("USD")
            } else {
                subscriptions.loadAssets(homeCurrency!!, cryptoCurrency!!)
            }
        }
    }

    override fun onNetworkError(throwable: Throwable) {
        view.hideContent()
    }

    /**
     * Unlike onNetworkError and onRequestError, this callback and onSaveError also show a readable
     * message built from the throwable.
     */
    override fun onFetchError(throwable: Throwable) {
        view.hideContent()
        val errorMessage = AppUtils.getErrorMessage(mContext, throwable)
        view.showTitle(errorMessage)
    }

    override fun onSaveError(throwable: Throwable) {
        view.hideContent()
        val errorMessage = AppUtils.getErrorMessage(mContext, throwable)
        view.showTitle(errorMessage)
    }

    override fun onRequestError(throwable: Throwable) {
        view.hideContent()
    }

    override fun onPricesLoaded(rates: HashMap<String, Double>) {
        for (asset in assets) {
            // Each asset looks up its pair code against home and against crypto. A missing key
            // leaves that asset's earlier rate unchanged.
            rates[AppUtils.buildPairCode(asset.currency, homeCurrency?.currency ?: "")]?.let {
                asset.exchangeRateToHomeCurrency = it
            }
            rates[AppUtils.buildPairCode(asset.currency, cryptoCurrency?.currency ?: "")]?.let {
                asset.exchangeRateToCryptoCurrency = it
            }
        }
        refreshAssetViews(assets)
    }

    override fun onCurrencyPairSelected(currency: Currency) {
        // Stores the home currency, then requests BTC, which onCurrencyPairChanged receives as the
        // crypto currency.
        homeCurrency = currency
        subscriptions.getBtcCurrency("BTC")
    }

    override fun onCurrencyPairChanged(currency: Currency) {
        cryptoCurrency = currency
        // Assets load only once the home currency is known.
        homeCurrency?.let {
            subscriptions.loadAssets(it, currency)
        }
    }

    /**
     * Like the loaded branch of onAssetsUpdated, but it shows the top APY through showTotal and
     * arms no timers.
     */
    override fun onAssetsRefreshed(assets: List<EarnProduct>) {
        this.assets.clear()
        this.assets.addAll(assets)
        view.showTotal(getMaxAssetValue(assets))
        showAssets(this.assets)
        view.hideContent()
    }

    /** Whether some asset earns right now (the lifetime reward then grows on screen). */
    fun hasCurrentAsset(assetList: List<EarnProduct>): Boolean {
        val currentTime = DateTimeUtil.currentTimeSeconds()
        return assetList.any { it.isPositiveAsset() && it.isActive(currentTime) }
    }

    fun hasPositiveAsset(assetList: List<EarnProduct>): Boolean = assetList.any { it.isPositiveAsset() }

    fun hasPositiveCount(config: ReferralConfig): Boolean = config.hasPositiveCount()

    /**
     * When some asset earns now: the time (seconds) the pending rewards are computed for, and the
     * delay (ms) until the estimated yield is updated again; null otherwise.
     */
    fun findAssetPeriod(assetList: List<EarnProduct>, updateSecond: Int): Pair<Long?, Long?>? {
        val currentTime = DateTimeUtil.currentTimeSeconds()
        if (assetList.none { it.isPositiveAsset() && it.isActive(currentTime) }) return null
        // For example, updateSecond 30 gives the pair (now in seconds, 30000).
        return Pair(currentTime, updateSecond * 1000L)
    }

    /** The interactor, under the names the fragment and this file use. */
    val assetsPresenter: AssetsPresenter
        get() = interactor
    val subscriptions: AssetsPresenter
        get() = interactor
    private val mContext: Context
        get() = context
}
