/*
 * Presenter for the trade-fee screen. startViewTradeFees loads the user's fee tier and user info.
 * When the tier arrives, it is stored and its currency is fetched, and onCurrencyLoaded calls
 * loadData. loadData shows traded volumes and requests referral data and fee tiers. Referral
 * success or failure both lead to loading trade fees, which become four displayed percentages.
 * Results come back through the on* callbacks, because the interactor's view is set to this
 * presenter. currentTier, feeTier, currency, payWithQash, isReferee, userInfo and tradeFees are
 * shared between these callbacks, and every subscription is added to interactor.disposables.
 */
package unnamed

import android.content.Context
import android.util.ArrayMap
import com.gartator.liquid.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import mobi.gartator.ui.base.BasePresenter

class TradeFeesPresenter(context: Context, interactor: TradeFeePresenter) :
    BasePresenter<TradeFeesView, TradeFeePresenter>(), TradeFeesPresenterContract {
    override fun onSessionStateChanged(loggedIn: Boolean) {
    }

    /**
     * The user's tier number, which stays 0 until onUserFeeTierLoaded sets it. It drives both the
     * next-level lookup and fee matching.
     */
    var currentTier = 0
    var payWithQash = false
    var currencyPairVolumes: ArrayMap<kotlin.Int, kotlin.Double>? = null
    var perpetualVolumes: ArrayMap<kotlin.Int, kotlin.Double>? = null
    var isReferee = false
    var userInfo: UserInfo? = null
    var feeTier: FeeVolumeInfo? = null
    var tradeFees: MutableList<TradeFee> = ArrayList<TradeFee>()
    /**
     * Default currency used until onCurrencyLoaded replaces it. assetsPrecision formats next-level
     * volumes, and quotingPrecision formats traded volumes.
     */
    var currency: Currency = Currency().apply {
        this.symbol = "$"
        this.assetsPrecision = 2
        this.quotingPrecision = 5
    }

    init {
        this.context = context
        this.interactor = interactor
        // Registers this presenter as the interactor's view so the interactor reports results
        // here.
        interactor.view = this
    }

    override fun onFeeTiersLoaded(schedules: List<TierInfo?>?) {
        if (schedules != null) {
            // Existing maps are cleared and reused, or created when absent, so each load replaces
            // all previous tier volumes.
            currencyPairVolumes = currencyPairVolumes?.apply { clear() } ?: ArrayMap()
            perpetualVolumes = perpetualVolumes?.apply { clear() } ?: ArrayMap()

            var highestTier = 0

            for (schedule in schedules) {
                // Null entries and entries with a null tier are skipped. highestTier keeps the
                // largest tier number seen and starts at 0.
                val tier = schedule?.tier?.toInt()
                if (tier != null) {
                    if (highestTier < tier) {
                        highestTier = tier
                    }

                    val volumes = schedule.volumes
                    if (volumes != null) {
                        // A volume is stored only when it is non-null; a tier without one falls
                        // back to 0.0 at lookup.
                        volumes.currencyPairVolume?.toDouble()?.let { currencyPairVolume ->
                            currencyPairVolumes?.put(tier, currencyPairVolume)
                        }
                        volumes.perpetualVolume?.toDouble()?.let { perpetualVolume ->
                            perpetualVolumes?.put(tier, perpetualVolume)
                        }
                    }
                }
            }

            // For example, with tiers 0 to 5 and currentTier 3, nextTier is 4, and tier 4's volume
            // is shown with the label "4". With currentTier 5 the user is at the highest tier,
            // nextTier stays 5 and the tier label is an empty string.
            val isHighestTier = currentTier >= highestTier
            val contentFormatCurrencyPair = if (isHighestTier) {
                context.getString(R.string.settings_fees_content_reached_highest_level)
            } else {
                context.getString(R.string.settings_fees_content_reach_next_level_currency_pair)
            }

            val contentFormatPerpetual = if (isHighestTier) {
                context.getString(R.string.settings_fees_content_reached_highest_level)
            } else {
                context.getString(R.string.settings_fees_content_reach_next_level_perpetual)
            }

            val nextTier = if (isHighestTier) currentTier else currentTier + 1

            val currencyPairVolume = currencyPairVolumes?.get(nextTier) ?: 0.0
            // The arguments are the symbol, the volume formatted at assetsPrecision, and the tier
            // label. The highest-level string receives the same arguments.
            val currencyPairContent = String.format(
                contentFormatCurrencyPair,
                currency.symbol,
                FormatUtils.formatPrecision(currencyPairVolume, currency.assetsPrecision),
                if (isHighestTier) "" else nextTier.toString()
            )

            // false selects the currency-pair row and true the perpetual row, matching
            // showTradingVolume in loadData.
            view.showNextLevelInfo(false, currencyPairContent)

            val perpetualVolume = perpetualVolumes?.get(nextTier) ?: 0.0
            val perpetualContent = String.format(
                contentFormatPerpetual,
                currency.symbol,
                FormatUtils.formatPrecision(perpetualVolume, currency.assetsPrecision),
                if (isHighestTier) "" else nextTier.toString()
            )

            view.showNextLevelInfo(true, perpetualContent)
            view.hideLoading()
        } else {
            // Null schedules only stop the loading indicator and keep the previous maps.
            view.hideLoading()
        }
    }

    override fun onPayWithQashFailed(throwable: Throwable, payWithQash: Boolean) {
        // Puts the given flag back into state and onto the switch, then shows the mapped error
        // message.
        this.payWithQash = payWithQash
        view.setPayWithQash(payWithQash)
        view.hideLoading()
        view.showError(AppUtils.getErrorMessage(context, throwable))
    }

    override fun onPayWithQashChanged(payWithQash: Boolean) {
        this.payWithQash = payWithQash
        view.setPayWithQash(payWithQash)

        // Stores the new flag, then reloads the user fee tier with the same chain as
        // startViewTradeFees, so the flow continues through onUserFeeTierLoaded.
        val dataManager = interactor.dataManager
        val userFeeTier = dataManager.networkService.userFeeTier.flatMap(UserFeeTierMapper(dataManager))
        val feeTierSubscription = userFeeTier
            .subscribeOn(RxSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserFeeTierConsumer(interactor), UserFeeTierErrorConsumer(interactor))

        interactor.disposables.add(feeTierSubscription)
    }

    /**
     * The discount is the highest-priority eligible percentage trade_fee_discount entry matching
     * the tier, product and side. Its currency is "QASH" when paying with QASH and empty
     * otherwise. The base fee is the highest-priority matching percentage trade_fee. The result is
     * 100 × fee × (1 − discount); for example, fee 0.001 and discount 0.25 give 0.075. A null list
     * or no match counts as 0.
     */
    fun calculateFeePercent(payWithQash: Boolean, tradeFees: List<TradeFee>?, tier: Int, productType: String, isTaker: Boolean): String {
        val discountCurrency = if (payWithQash) "QASH" else ""

        // Falls back to 0 when no user info has been loaded yet.
        val confirmedAt = userInfo?.confirmedAt ?: 0L
        val userIsReferee = isReferee

        var discount: TradeFee? = null
        if (tradeFees != null) {
            for (fee in tradeFees) {
                if ("trade_fee_discount".equals(fee.feeType, ignoreCase = true) &&
                    "percentage".equals(fee.chargeType, ignoreCase = true) &&
                    AppUtils.matchesFeeTier(fee.feeCondition, tier, productType, isTaker, discountCurrency, "")
                ) {
                    // A discount applies only when its referee and confirmation conditions hold for the user.
                    val condition = fee.feeCondition
                    // With both conditions set, the referee flag must match and confirmation must
                    // fall within the window. With only a window, only the window is checked; with
                    // only a referee flag, only the flag. With neither, or no condition at all,
                    // the entry is eligible.
                    val eligible = if (condition != null) {
                        val referee = condition.isReferee
                        if (referee != null && condition.confirmedWithin != null) {
                            userIsReferee == referee && AppUtils.isConfirmedWithin(confirmedAt, condition.confirmedWithin)
                        } else if (referee == null) {
                            if (condition.confirmedWithin != null) {
                                AppUtils.isConfirmedWithin(confirmedAt, condition.confirmedWithin)
                            } else {
                                true
                            }
                        } else {
                            userIsReferee == referee
                        }
                    } else {
                        true
                    }

                    // The strict comparison keeps the first of several entries with equal
                    // priority.
                    if (eligible && (discount == null || discount.priority < fee.priority)) {
                        discount = fee
                    }
                }
            }
        }

        val discountPercent = discount?.chargeValue ?: 0.0

        var latestTradeFee: TradeFee? = null
        if (tradeFees != null) {
            for (fee in tradeFees) {
                // The base-fee lookup passes an empty currency whatever payWithQash is.
                if ("trade_fee".equals(fee.feeType, ignoreCase = true) &&
                    "percentage".equals(fee.chargeType, ignoreCase = true) &&
                    AppUtils.matchesFeeTier(fee.feeCondition, tier, productType, isTaker, "", "")
                ) {
                    if (latestTradeFee == null || latestTradeFee.priority < fee.priority) {
                        latestTradeFee = fee
                    }
                }
            }
        }

        val feePercent = latestTradeFee?.chargeValue ?: 0.0

        return FormatUtils.formatPercent(100 * feePercent * (1 - discountPercent))
    }

    override fun onUserFeeTierLoaded(feeTier: FeeVolumeInfo) {
        // A null tier number only hides the loading indicator and stores nothing. Otherwise the
        // tier is stored and shown, and its currency is fetched, using "USD" when inCurrency is
        // null or blank.
        feeTier.feeTier?.let { tierNumber ->
            this.feeTier = feeTier
            currentTier = tierNumber
            view.showCurrentTier(tierNumber)

            val currencyStr = if (feeTier.inCurrency.isNullOrBlank()) "USD" else feeTier.inCurrency!!
            val currencySubscription = interactor.dataManager.getCurrency(currencyStr)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CurrencyConsumer(interactor), CurrencyErrorConsumer(interactor), Functions.EMPTY_ACTION)

            interactor.disposables.add(currencySubscription)
        } ?: run {
            view.hideLoading()
        }
    }

    fun loadData() {
        // Shows the period text of the loaded tier, or the default resource string when no tier is
        // loaded.
        val lastUpdateDetail = feeTier?.getPeriodText(context) ?: getString(R.string.settings_fees_content_last_30_days_trading_vol_default)

        // Volumes are 0 when no tier is loaded, and are formatted with quotingPrecision.
        view.showTradingVolume(false, lastUpdateDetail, currency.symbol, FormatUtils.formatPrecision(feeTier?.currencyPairVolume ?: 0.0, currency.quotingPrecision))
        view.showTradingVolume(true, lastUpdateDetail, currency.symbol, FormatUtils.formatPrecision(feeTier?.perpetualVolume ?: 0.0, currency.quotingPrecision))

        val referralInteractor = interactor
        val affiliateObservable = referralInteractor.dataManager.networkService.affiliate
            .subscribeOn(RxSchedulers.io)

        // Single.merge turns the user-info and affiliate Singles into a Flowable that emits each
        // result as it finishes, so the two results may arrive in either order. RequestMax
        // requests all items at subscription.
        val combinedSubscription = Single.merge<Any>(
            referralInteractor.dataManager.fetchUserInfo().subscribeOn(RxSchedulers.io),
            affiliateObservable
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReferralDataConsumer(referralInteractor), ReferralErrorConsumer(referralInteractor), ReferralCompleteAction(referralInteractor), RequestMax.INSTANCE)

        referralInteractor.disposables.add(combinedSubscription)

        val tiersInteractor = interactor
        // Fee tiers are requested alongside the referral data; their outcome is handled by
        // onFeeTiersLoaded or onFeeTiersFailed.
        val tiersSubscription = tiersInteractor.dataManager.networkService.feesTiers
            .subscribeOn(RxSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FeeTiersConsumer(tiersInteractor), FeeTiersErrorConsumer(tiersInteractor))

        tiersInteractor.disposables.add(tiersSubscription)
    }

    fun showTradeFees() {
        // The order is currency-pair maker, currency-pair taker, perpetual maker and perpetual
        // taker, because isTaker is false and then true for each product.
        view.showTradeFees(calculateFeePercent(payWithQash, tradeFees, currentTier, "CurrencyPair", false),
            calculateFeePercent(payWithQash, tradeFees, currentTier, "CurrencyPair", true),
            calculateFeePercent(payWithQash, tradeFees, currentTier, "Perpetual", false),
            calculateFeePercent(payWithQash, tradeFees, currentTier, "Perpetual", true))
    }

    /**
     * A refresh reloads volumes, referral data and tiers, but not the user fee tier itself.
     */
    override fun onRefresh() {
        loadData()
    }

    override fun onTradeFeesLoaded(tradeFees: List<TradeFee>) {
        // Replaces the stored fees and immediately recomputes the displayed percentages.
        this.tradeFees.clear()
        this.tradeFees = tradeFees as MutableList<TradeFee>
        showTradeFees()
    }

    override fun onUserInfoLoaded(userInfo: UserInfo) {
        // Stored only for discount eligibility in calculateFeePercent; nothing is shown here.
        this.userInfo = userInfo
    }

    override fun onRefereeStatusLoaded(isReferee: Boolean) {
        this.isReferee = isReferee
    }

    override fun onReferralDataLoaded() {
        // Success and failure both load trade fees. After a failure, fees are still shown, with
        // isReferee left at its current value and confirmedAt at 0 if no user info arrived.
        interactor.loadTradeFees()
    }

    override fun onCurrencyLoaded(currency: Currency) {
        // A new currency reruns loadData so volumes are shown with its symbol and precision.
        this.currency = currency
        loadData()
    }

    override fun onPayWithQashLoaded(payWithQash: Boolean) {
        // With a known tier, fees are loaded the first time and recomputed from the cached list
        // afterwards. Without a tier, only the loading indicator is hidden.
        this.payWithQash = payWithQash
        view.setPayWithQash(payWithQash)
        if (feeTier != null) {
            if (tradeFees.isEmpty()) {
                interactor.loadTradeFees()
            } else {
                showTradeFees()
                view.hideLoading()
            }
        } else {
            view.hideLoading()
        }
    }

    override fun onReferralDataFailed() {
        interactor.loadTradeFees()
    }

    override fun onFeeTiersFailed() {
        // A failed tier load only hides the loading indicator; the next-level text keeps its
        // earlier content.
        view.hideLoading()
    }

    /** The screen's AppConfig, under the name the fragment uses. */
    var appConfig: AppConfig
        get() = sessionMonitor
        set(value) { sessionMonitor = value }

    /** First load: the user's fee tier (then its currency, volumes and fees) and the fee currency. */
    fun startViewTradeFees() {
        // The loading indicator shown here is hidden later by whichever callback ends the chain.
        view.showLoading()
        val dataManager = interactor.dataManager
        interactor.disposables.add(dataManager.networkService.userFeeTier.flatMap(UserFeeTierMapper(dataManager))
            .subscribeOn(RxSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserFeeTierConsumer(interactor), UserFeeTierErrorConsumer(interactor)))
        interactor.disposables.add(dataManager.fetchUserInfo()
            .subscribeOn(RxSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QashFeeConsumer<UserInfo>(interactor), { t: Throwable ->
                t.printStackTrace()
                // On a user-info error, the switch is reset to the stored payWithQash and the
                // error message is shown.
                view.setPayWithQash(payWithQash)
                view.showError(AppUtils.getErrorMessage(context, t))
            }))
    }
}
