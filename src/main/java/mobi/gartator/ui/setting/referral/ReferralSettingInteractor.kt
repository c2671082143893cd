/*
 * Loads the data for the referral settings screen on a background scheduler and delivers each
 * result to the view on the main thread. Each load builds Rx chains from the services in
 * dataManager and adds its subscription to the shared container that disposeDataLoadTask clears.
 * getReferralProgramData runs five requests together and passes each result to the view as it
 * arrives. After that, it reports one overall failure or one completion.
 */
package mobi.gartator.ui.setting.referral

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax

import java.util.Objects

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import mobi.gartator.data.models.commission.CommissionDataResponse
import unnamed.ReferralSettingContract
import unnamed.BaseInteractor
import unnamed.CommissionDataService
import unnamed.Currency
import unnamed.FilterParams
import unnamed.PagedRequest
import unnamed.RxSchedulers
import unnamed.FormatUtils
import unnamed.TradeFeeComparator

/**
 * The view and the subscription container come from BaseInteractor. The service passed to the
 * constructor becomes dataManager, which every load reads.
 */
class ReferralSettingInteractor(dataManager: CommissionDataService) : BaseInteractor<ReferralSettingContract, CommissionDataService>() {

    init {
        this.dataManager = dataManager
    }

    val totalKey = "total"
    val payoutKey = "payout"
    var affiliateDisposable: Disposable? = null
    var payoutDisposable: Disposable? = null

    /**
     * The bound references capture the view held at call time, so results go to that view even if
     * presenter is changed later.
     */
    fun getAffiliate() {
        val disposable = dataManager.mNetworkService.affiliate
                .subscribeOn(RxSchedulers.background)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onGetAffiliateSuccess, view::onGetAffiliateFail)

        // The subscription is added here so that disposeDataLoadTask can cancel the request.
        compositeDisposable.add(disposable)
    }

    /**
     * Fetches the fee schedule, the referral setting, the active affiliations, and the total and
     * expected payouts together. The combined subscriber ignores items, because each chain already
     * hands its own result to the view.
     */
    fun getReferralProgramData(
        activeAffiliationDataPage: FilterParams,
        totalPayoutDataPage: PagedRequest,
        expectedPayoutDataPage: PagedRequest,
        displayCurrency: Currency)
    {
        val programData = dataManager
                .mNetworkService.getFeeSchedule(true, "trade_fee_commission")
                .subscribeOn(RxSchedulers.background)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { tradeFees ->
                    val filtered = tradeFees
                            .filter { FormatUtils.isValid(it.description) }
                            .sortedWith(TradeFeeComparator())
                    // Drops fees whose description FormatUtils rejects, then sorts the rest. For
                    // example, from five fees with two rejected descriptions, showRecords gets
                    // three.
                    view.showRecords(filtered)
                }
                .toFlowable()

        val profile = dataManager.mAppDataService.referralProgramSetting
                .subscribeOn(RxSchedulers.background)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(view::onGetReferralProgramSettingSuccess)
                .toFlowable()

        val active = dataManager.mNetworkService.getAffiliations(activeAffiliationDataPage)
                .subscribeOn(RxSchedulers.background)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(view::onGetActiveAffiliationSuccess)
                .toFlowable()

        // Total and expected payouts use the same fetch and display currency and differ only in
        // their page request.
        val total = dataManager.fetchCommissionData(totalPayoutDataPage,displayCurrency)
                .subscribeOn(RxSchedulers.background)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(view::onGetTotalPayoutSuccess)
                .toFlowable()

        val expected = dataManager.fetchCommissionData(expectedPayoutDataPage, displayCurrency)
                .subscribeOn(RxSchedulers.background)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(view::onGetExpectedPayoutSuccess)
                .toFlowable()

        // Merging the two payout calls makes them one source, so the four flatMap slots cover all
        // five requests.
        val commission = Flowable.merge<Any>(total,expected)

        Objects.requireNonNull(programData, "source1 is null")
        Objects.requireNonNull(profile, "source2 is null")
        Objects.requireNonNull(active, "source3 is null")
        // Merges all sources, running at most four of them at the same time
        val allDSubscription = Flowable.fromArray(programData,profile,active,commission)
                .flatMap(Functions.identity(), false, 4, Flowable.bufferSize())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer {},
                        view::onGetReferralProgramDataFail,
                        view::onGetReferralProgramDataComplete,
                        RequestMax.INSTANCE
                )

        // Because delayErrors is false, the first request that fails cancels the rest and calls
        // onGetReferralProgramDataFail, and complete is never called. For example, if expected
        // fails after total succeeds, the total payout is already shown. RequestMax requests every
        // item at once.
        compositeDisposable.add(allDSubscription)

    }

    /** The presenter (this interactor's output), under the name it uses. */
    var presenter: ReferralSettingContract?
        get() = view
        set(value) { view = value }

    /**
     * Returns the same object as subscriptions, so anything added here is cleared by
     * disposeDataLoadTask.
     */
    val compositeDisposable
        get() = subscriptions

    fun loadAffiliate() = getAffiliate()

    fun loadReferralProgramData(activeAffiliationDataPage: FilterParams, totalPayoutDataPage: PagedRequest,
                                expectedPayoutDataPage: PagedRequest, displayCurrency: Currency) =
        getReferralProgramData(activeAffiliationDataPage, totalPayoutDataPage, expectedPayoutDataPage, displayCurrency)

    /** The display currency's details (precision, symbol) for showing commissions in it. */
    fun loadCurrencyInfo(currencyCode: String) {
        // CurrencyDataSuccessHandler gets the view as it is at this call. Errors go to
        // showCommissionError, and when no view is attached, either result is dropped.
        compositeDisposable.add(dataManager.fetchCurrencyInfo(currencyCode)
                .subscribeOn(RxSchedulers.background)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CurrencyDataSuccessHandler(view), { t: Throwable -> view?.showCommissionError(t) }))
    }

    /** The commission summary's amounts, already in the display currency, are shown as its detail. */
    fun loadCommissionDetail(earnedCurrency: String?, displayCurrency: String?, data: CommissionDataResponse) {
        // Passes data straight to the view with no conversion, and does nothing when no view is
        // attached.
        view?.showCommissionDetail(data)
    }

    fun loadPayoutDetail(earnedCurrency: String?, displayCurrency: String?, data: CommissionDataResponse) {
        // Takes the same response type as the detail but shows it as the payout list.
        view?.showCommissionList(data)
    }

    /** Stops the loads still running (the screen's view is going). */
    fun disposeDataLoadTask() {
        // Clears the container that each load above was added to, including a
        // getReferralProgramData still in progress.
        subscriptions.clear()
    }
}
