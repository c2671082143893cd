/*
 * Drives the balances and earn dashboard. It picks a home fiat account and the BTC account from
 * the loaded accounts, subscribes Rx streams for conversion rates and earn data, and writes the
 * results into the AccountFilter cards in balances before handing them to the view. The earn card
 * is appended after the rate cards, and its pending rewards are advanced by a Handler poll that
 * reposts itself until stopPolling. The methods share fiatAccount, cryptoAccount, balances,
 * earnBalance and refreshConfig. balances must be set with at least three entries before any rate,
 * error or placeholder path runs, and currencyCode must be set before setAccounts.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.gartator.liquid.R
import mobi.gartator.data.models.user.FeatureName
import mobi.gartator.ui.base.BasePresenter
import mobi.gartator.ui.earn.dashboard.EarnDashboardActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.Flowable
import unnamed.AppUtils.addDecimals
import unnamed.AppUtils.getErrorMessage
import unnamed.AssetUtils.findAssetPeriod
import unnamed.AssetUtils.hasCurrentAsset
import unnamed.AssetUtils.hasPositiveAsset
import unnamed.AssetUtils.hasPositiveCount

open class EarnDashboardPresenter(context: Context, model: BalancesInteractor) : EarnDashboardContract, BasePresenter<EarnDashboardView, BalancesInteractor>() {
    /**
     * The last accounts response. loadBalances sets it to null, and onInitialRatesLoaded starts
     * live rates only while it is set.
     */
    @set:JvmName("setAccountsResponse") var accounts: AccountsResponse? = null
    var fiatAccount: FiatAccount? = null
    var cryptoAccount: CryptoAccount? = null
    var earnBalance: AccountFilter? = null
    lateinit var earnAssets: List<EarnProduct>
    /**
     * Never assigned in this class. Its first three entries are the rate cards that applyRates,
     * onBalancesError and loadBalances write by index, and the earn card is appended after them.
     */
    lateinit var balances:MutableList<AccountFilter>
    var currencyCode: String? = null
    /**
     * Loaded lazily from the API client's earn config. It supplies the earn card's rounding and
     * the update and validity periods that pollEarnAssets uses.
     */
    var refreshConfig: ReferralConfig? = null
    var pollRunnable: Runnable? = null
    var pollHandler: Handler? = null
    var isRefreshing = false

    /** The balances interactor (= interactor). */
    val model: BalancesInteractor get() = interactor

    /**
     * Registers this presenter with the interactor both as its presenter and as its view, so the
     * interactor's callbacks come back here.
     */
    init {
        this.context = context
        this.interactor = model
        this.model.presenter = this
        this.interactor.view = this
    }
    /**
     * Keeps the latest converted assets. Totals and the view are updated only once the earn card
     * exists, using the card's current index in balances.
     */
    override fun onEarnAssetsReceived(assets: List<EarnProduct>) {
        earnAssets = assets
        earnBalance?.let {
            updateBalances(earnAssets)
            view.updateBalance(it, balances.indexOf(it))
        }
    }

    override fun onRatesUpdated(values: List<DoubleArray>) {
        applyRates(values)
        refreshView()
    }

    override fun onFailure(t: Throwable) {
        view.run {
            showError(getErrorMessage(context, t))
            hideProgress()
        }
    }

    /**
     * The code is stored before the request because setAccounts later matches fiat accounts
     * against currencyCode.
     */
    override fun setCurrency(code: String) {
        currencyCode = code
        model.requestCurrency(CurrencyRequest(), code)
    }

    override fun onQuoteReceived(quote: ConfigSettings) {
        view.run {
            hideProgress()
            showQuote(quote, model.isEarnEnabled(), fiatAccount)
        }
    }

    override fun hideLoading() {
        view.hideProgress()
    }

    /**
     * Needs non-null accounts and currencyCode. The first fiat account whose currency matches the
     * code, ignoring case, and the first BTC crypto account are chosen. When nothing matches, the
     * earlier value stays, and a null there makes the non-null asserts below throw.
     */
    override fun setAccounts(accounts: AccountsResponse?) {
        this.accounts = accounts
        for (fiat in accounts!!.fiatAccounts) {
            if (currencyCode!!.equals(fiat.currency, ignoreCase = true)) {
                fiatAccount = fiat
                break
            }
        }
        for (crypto in accounts.cryptoAccounts) {
            if ("BTC".equals(crypto.currency, ignoreCase = true)) {
                cryptoAccount = crypto
                break
            }
        }
        // With the earn feature, account rates and earn data run as two merged streams. Without
        // it, only the account-rate stream runs, and its result goes to AccountRatesConsumer.
        this.accounts?.let { response ->
                if (SessionManager.getInstance(context).isFeatureEnabled(FeatureName.LIQUID_EARN)) {
                    val home = fiatAccount
                    val crypto = cryptoAccount
                    val calculator = model.calculator
                    val homeCurrency = home!!.toRateCurrency()
                    val cryptoCurrency = crypto!!.toRateCurrency()
                    // account rates go to onInitialRatesLoaded, their errors to onBalancesError
                    val accountRates = calculator.observeConversionRates(calculator.buildAccountPairs(response, homeCurrency, cryptoCurrency))
                        .map(AccountRatesMapper(calculator, response, homeCurrency, cryptoCurrency))
                        .subscribeOn(RxSchedulers.computationScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(model.presenter::onInitialRatesLoaded)
                        .doOnError(model.presenter::onBalancesError)
                        .toFlowable()
                    val earnHomeCurrency = home.toRateCurrency()
                    val earnCryptoCurrency = crypto.toRateCurrency()
                    // available earn assets combined with the user's earn subscription
                    val earnRates = Single.zip(
                        calculator.remoteApi.getAvailableEarnAssets().subscribeOn(RxSchedulers.computationScheduler),
                        calculator.remoteApi.getUserEarnSubscription().subscribeOn(RxSchedulers.computationScheduler),
                        AssetListCombiner)
                        .flatMap(EarnRatesMapper(calculator, earnHomeCurrency, earnCryptoCurrency))
                        .subscribeOn(RxSchedulers.computationScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(EarnDataConsumer(model))
                        .toFlowable()
                    // both sources run to the end before an error is reported
                    val disposable = Flowable.mergeDelayError(accountRates, earnRates)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(IgnoreResultConsumer, EarnErrorConsumer(model), model.presenter::onEarnLoaded)
                    // Kept in the interactor's subscriptions so it can be disposed with the
                    // others.
                    model.subscriptions.add(disposable)
                } else {
                    val home = fiatAccount
                    val crypto = cryptoAccount
                    val calculator = model.calculator
                    val homeCurrency = home!!.toRateCurrency()
                    val cryptoCurrency = crypto!!.toRateCurrency()
                    val disposable = calculator.observeConversionRates(calculator.buildAccountPairs(response, homeCurrency, cryptoCurrency))
                        .map(AccountRatesMapper(calculator, response, homeCurrency, cryptoCurrency))
                        .subscribeOn(RxSchedulers.computationScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AccountRatesConsumer(model), model.presenter::onBalancesError)
                    model.subscriptions.add(disposable)
                }
                // The balances are added after model.reset(): fiat accounts first, then crypto
                // accounts, each given the chosen home and BTC accounts.
                view.showContent()
                model.reset()

                // add a balance for every fiat and crypto account
                for (account in response.fiatAccounts) {
                    model.addBalance(account, response, fiatAccount, cryptoAccount)
                }
                for (account in response.cryptoAccounts) {
                    model.addBalance(account, response, fiatAccount, cryptoAccount)
                }
        } }

    /**
     * Applies the first rate snapshot, then builds the same account pairs as setAccounts and
     * follows live rates keyed by the calculator's string. If loadBalances has cleared accounts in
     * the meantime, no live stream starts.
     */
    override fun onInitialRatesLoaded(values: List<DoubleArray>) {
        applyRates(values)
        val response = accounts
        if (response != null) {
            val home = fiatAccount
            val crypto = cryptoAccount
            val calculator = model.calculator
            val homeCurrency = home!!.toRateCurrency()
            val cryptoCurrency = crypto!!.toRateCurrency()
            val pairs = calculator.buildAccountPairs(response, homeCurrency, cryptoCurrency)
            model.ratesDisposable = calculator.observeRates(calculator.toString(), pairs)
                .flatMap(RatesUpdateMapper(calculator, response, homeCurrency, cryptoCurrency))
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RatesUpdateConsumer(model), RatesUpdateErrorConsumer(model))
        }
    }


    /**
     * Applies the rates to the first three [balances], in list order.
     * Nothing is applied unless exactly three rates are given.
     *
     * @param rates List of DoubleArray[2] containing [minValue, maxValue]
     */
    fun applyRates(rates: List<DoubleArray>) {
        // For example, three rates [1.0, 2.0], [3.0, 4.0] and [5.0, 6.0] set balances[0] to min
        // 1.0 and max 2.0, and so on through balances[2]. Two or four rates leave every card
        // unchanged. Each written card gets the fiat account as account and the BTC account as
        // previousAccount.
        val rateCount = rates.size
        if (rateCount == 3) {
            for (i in 0 until rateCount) {
                val rate = rates[i]
                val filter = balances[i]
                filter.minValue = rate[0]
                filter.account = fiatAccount
                filter.maxValue = rate[1]
                filter.previousAccount = cryptoAccount
            }
        }
    }
    /**
     * The first three cards are zeroed and shown only when a fiat account is known, and
     * previousAccount is set only when a BTC account is known. The error is shown in every case.
     */
    override fun onBalancesError(t: Throwable) {
        if (fiatAccount != null) {
            for (i in 0..2) {
                val balance = balances.get(i)
                balance.minValue = 0.0
                balance.account = fiatAccount
                balance.maxValue = 0.0
                if (cryptoAccount != null) {
                    balance.previousAccount = cryptoAccount
                }
            }
            view.showBalances(balances)
        }
        view.showError(getErrorMessage(context, t))
        view.run { showThrowable(t)
            showContent()}
    }

    override fun onAccountsLoaded(earnAssets: List<EarnProduct>, hasEarn: Boolean) {
        // Nothing happens without earn. The earn card is built once and appended after the
        // existing balances, and later calls update it in place. Building it loads refreshConfig
        // first, for its rounding.
        if (hasEarn) {
            // Stored before either branch, so updateBalances and pollEarnAssets read the new list.
            this.earnAssets = earnAssets
            earnBalance?.let {
                updateBalances(earnAssets)
                view.updateBalance(it, balances.indexOf(it))
                updateEarnBalance(earnAssets)
            }?: run {
                val builder = AccountFilter.Builder()
                builder.key = context.resources.getString(R.string.earn_card_title)
                builder.enabled = model.isEarnEnabled()
                builder.type = EarnDashboardActivity::class.java
                // refreshConfig must be present here, because its rounding becomes the card's
                // filter.
                if (refreshConfig == null) refreshConfig = model.calculator.apiClient.earnConfig
                builder.filter = refreshConfig!!.rounding
                earnBalance = builder.build()
                updateBalances(earnAssets)
                balances.add(earnBalance!!)
                updateEarnBalance(earnAssets)
                view.addEarnCard(earnBalance!!)
            }
            val assets = this.earnAssets
            val home = fiatAccount
            val crypto = cryptoAccount
            // Earlier earn rates are cleared before the new subscription replaces
            // earnRatesDisposable.
            model.clearEarnRates()
            val calculator = model.calculator
            val homeCurrency = home!!.toRateCurrency()
            val cryptoCurrency = crypto!!.toRateCurrency()
            // Every asset is paired with the home and BTC currencies, and each converted result
            // goes to onEarnAssetsReceived. Errors are only printed.
            val rates = calculator.observeRates("BalancesInteractor_Earning", calculator.buildRatePairs(assets, homeCurrency, cryptoCurrency))
            model.earnRatesDisposable = rates
                .flatMap(RateConversionMapper<Any, Any>(assets, homeCurrency, cryptoCurrency))
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model.presenter::onEarnAssetsReceived, { it.printStackTrace() })
        }
    }

    /**
     * Sums the earned and pending rewards of all assets with addDecimals, counting a null reward
     * as 0. For example, earned home rewards of 1.5 and 2.0 with pending home rewards of 0.25 and
     * null give minValue 3.75. maxValue is the same sum in crypto. earnBalance must already exist.
     */
    fun updateBalances(earnAssets: List<EarnProduct>) {
        var totalHomeGains = 0.0
        var totalPendingReward = 0.0
        var totalBtcGains = 0.0
        var totalPendingBTCReward = 0.0
        val totalGainsDefault = 0.0
        for (asset in earnAssets) {
            totalHomeGains = addDecimals(
                asset.earnedRewardInHome ?: totalGainsDefault,
                totalHomeGains
            )
            totalPendingReward = addDecimals(
                asset.pendingRewardInHome ?: totalGainsDefault,
                totalPendingReward
            )
            totalBtcGains = addDecimals(
                asset.earnedRewardInCrypto ?: totalGainsDefault,
                totalBtcGains
            )
            totalPendingBTCReward = addDecimals(
                asset.pendingRewardInCrypto ?: totalGainsDefault,
                totalPendingBTCReward
            )
        }
        earnBalance!!.apply {
            minValue = addDecimals(totalHomeGains, totalPendingReward)
            account = fiatAccount
            maxValue = addDecimals(totalBtcGains, totalPendingBTCReward)
            previousAccount = cryptoAccount
        }
    }
    /**
     * Polling starts only when hasPositiveAsset holds. The card's count is set to the success
     * color when hasCurrentAsset holds, and to the primary text color otherwise.
     */
    fun updateEarnBalance(earnAssets: List<EarnProduct>) {
        val successColor = context.getThemeColor(R.attr.color_semantic_success)
        val defaultColor = context.getThemeColor(R.attr.text_primary)
        if (hasPositiveAsset(earnAssets)) {
            if (refreshConfig == null) {
                refreshConfig = model.calculator.apiClient.earnConfig
            }

            pollEarnAssets()
        }
        earnBalance!!.count = if (!hasCurrentAsset(earnAssets)) defaultColor else successColor
    }

    override fun onEarnLoaded() {
        refreshView()
    }

    /**
     * The earn card view is given balances[0], the first card in the list.
     */
    fun refreshView() {
        val enabled = model.isEarnEnabled()
        view.showCurrency(currencyCode, accounts, enabled)
        view.showBalances(balances)
        view.showEarnCard(balances.get(0), enabled)
    }

    /**
     * Stops when no asset is positive or the refresh config has no positive count, after a last
     * total update. findAssetPeriod gives a pair of elapsed time (first) and next delay (second).
     * A null pair does nothing and schedules nothing.
     */
    fun pollEarnAssets() {
        if (!hasPositiveAsset(earnAssets) || !hasPositiveCount(refreshConfig)) {
            updateBalances(earnAssets)
            earnBalance?.let {
                view.updateBalance(it, balances.indexOf(it))
            }
            stopPolling()
            return
        }
        val next = findAssetPeriod(earnAssets, refreshConfig!!.estYieldUpdateSecond)
        next?.let { period ->
            val delay = period.second
            // The delay goes to postDelayed, so it counts in milliseconds; for example, 5000 runs
            // the next poll after 5000 ms. A null or non-positive delay schedules no poll, but the
            // elapsed time is still applied.
            if (delay != null && delay > 0L) {
                // Handler and runnable are created once and reused, a poll still pending dropped
                // before it is posted again. The no-argument Handler binds to the calling thread's
                // looper. stopPolling nulls the runnable, so the next poll builds a new one.
                if (pollHandler == null || pollRunnable == null) {
                    pollHandler = Handler()
                    pollRunnable = Runnable {
                        pollEarnAssets()
                    }
                }
                pollHandler?.run {
                    pollRunnable?.let { removeCallbacks(it); this.postDelayed(it, delay) }
                }
            }
            val elapsed = period.first
            // Each asset's pending reward is advanced by the elapsed time within the valid period
            // before the totals and the earn card are redrawn.
            if (elapsed != null) {
                for (asset in earnAssets) {
                    asset.updatePendingRewardByYield(elapsed, refreshConfig!!.nowValidPeriodSecond)
                }
                updateBalances(earnAssets)
                earnBalance?.let {
                    view.updateBalance(it, balances.indexOf(it))
                }
            }
        }
    }

    /**
     * All pending polls on the handler are removed. The handler is kept, and the runnable is
     * cleared only when a handler exists.
     */
    fun stopPolling() {
        pollHandler?.apply {
            removeCallbacksAndMessages(null)
            pollRunnable = null
        }
    }

    /**
     * A false state leaves the balances unchanged.
     */
    override fun onSessionStateChanged(hasActiveSubscriptions: Boolean) {
        if (hasActiveSubscriptions) {
            loadBalances()
        }
    }

    /**
     * With active subscriptions, the accounts are cleared and reloaded. Without an active
     * subscription, the first three cards show zero placeholders.
     */
    open fun loadBalances() {
        if (hasActiveSubscriptions()) {
            accounts = null
            // check user currency
            if (TextUtils.isEmpty(currencyCode)) {
                // No currency yet: accounts are fetched first, and CurrencyFetchConsumer is given
                // USD. A known code goes straight to setCurrency.
                val disposable = model.calculator.fetchAccounts()
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        CurrencyFetchConsumer(model, "USD"),
                        RatesErrorHandler(model))
                model.subscriptions.add(disposable)

            } else {
                setCurrency(currencyCode!!)
            }
        } else {
            view.showContent()
            val len = balances
            // The placeholder home account uses a dollar symbol and precision 8.
            val builder = BaseAccount.Builder()
            builder.currencySymbol = "\$"
            builder.precision = 8
            val homeAccount = FiatAccount(builder)
            for (i in 0..2) {
                val balance = len.get(i)
                balance.minValue = 0.0
                balance.account = homeAccount
                balance.maxValue = 0.0
            }
            view.showBalanceList(len)
        }
    }
}
