package mobi.gartator.ui.setting.referral

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax

import java.util.Objects

import unnamed.AffiliationDataPage
import unnamed.BaseInteractor
import unnamed.Currency
import unnamed.PayoutDataPage
import unnamed.ReferralDataManager
import unnamed.ReferralSettingView
import unnamed.RxConsumer
import unnamed.RxDisposable
import unnamed.RxFlowable
import unnamed.SchedulerPool
import unnamed.FormatUtils
import unnamed.TradeFeeComparator
import unnamed.UiSchedulers

/**
 * Loads the referral settings data and forwards each result to the view on the main thread.
 */
class ReferralSettingInteractor(dataManager: ReferralDataManager) : BaseInteractor<ReferralSettingView, ReferralDataManager>(dataManager) {

    val totalKey = "total"
    val payoutKey = "payout"
    var affiliateDisposable: RxDisposable? = null
    var payoutDisposable: RxDisposable? = null

    fun getAffiliate() {
        val disposable = dataManager.mNetworkService.affiliate
                .subscribeOn(SchedulerPool.background)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(view::onGetAffiliateSuccess, view::onGetAffiliateFail)

        // Kept in compositeDisposable so the request can be disposed together with the other
        // subscriptions.
        compositeDisposable.add(disposable)
    }

    fun getReferralProgramData(
        activeAffiliationDataPage: AffiliationDataPage,
        totalPayoutDataPage: PayoutDataPage,
        expectedPayoutDataPage: PayoutDataPage,
        displayCurrency: Currency)
    {
        // Records with an invalid description are dropped and the rest are ordered by
        // TradeFeeComparator before showRecords.
        val programData = dataManager
                .mNetworkService.getUserTradeFees(true, "trade_fee_commission")
                .subscribeOn(SchedulerPool.background)
                .observeOn(UiSchedulers.mainThread())
                .doOnSuccess { tradeFees ->
                    val filtered = tradeFees
                            .filter { FormatUtils.isValid(it.description) }
                            .sortedWith(TradeFeeComparator())
                    // Runs on the main thread because observeOn comes before doOnSuccess.
                    view.showRecords(filtered)
                }
                .toFlowable()

        val profile = dataManager.mAppDataService.referralProgramSetting
                .subscribeOn(SchedulerPool.background)
                .observeOn(UiSchedulers.mainThread())
                .doOnSuccess(view::onGetReferralProgramSettingSuccess)
                .toFlowable()

        val active = dataManager.mNetworkService.getAffiliations(activeAffiliationDataPage)
                .subscribeOn(SchedulerPool.background)
                .observeOn(UiSchedulers.mainThread())
                .doOnSuccess(view::onGetActiveAffiliationSuccess)
                .toFlowable()

        val total = dataManager.fetchCommissionData(totalPayoutDataPage,displayCurrency)
                .subscribeOn(SchedulerPool.background)
                .observeOn(UiSchedulers.mainThread())
                .doOnSuccess(view::onGetTotalPayoutSuccess)
                .toFlowable()

        val expected = dataManager.fetchCommissionData(expectedPayoutDataPage, displayCurrency)
                .subscribeOn(SchedulerPool.background)
                .observeOn(UiSchedulers.mainThread())
                .doOnSuccess(view::onGetExpectedPayoutSuccess)
                .toFlowable()

        // Total and expected payouts are joined into one source, so the merge below sees four
        // sources.
        val commission = RxFlowable.combine(total,expected)

        // Each source hands its result to the view in its own doOnSuccess, so the merged
        // subscriber ignores items. Errors are not delayed: the first failure cancels the rest and
        // goes to onGetReferralProgramDataFail. Completion is reported only after every source
        // finishes.
        Objects.requireNonNull(programData, "source1 is null")
        Objects.requireNonNull(profile, "source2 is null")
        Objects.requireNonNull(active, "source3 is null")
        // Merges all sources, running at most four of them at the same time
        val allDSubscription = RxFlowable.fromArray(programData,profile,active,commission)
                .flatMap(Functions.identity(), false, 4, RxFlowable.BUFFER_SIZE)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(
                        RxConsumer {},
                        view::onGetReferralProgramDataFail,
                        view::onGetReferralProgramDataComplete,
                        RequestMax.INSTANCE
                )

        compositeDisposable.add(allDSubscription)

    }
}
