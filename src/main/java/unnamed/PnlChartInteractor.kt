package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * The P&L card's interactor (EquityPnlPresenter's): the selected P&L currency, the stored chart
 * interval and the equity chart, each handed back through EarnView.
 */
class PnlChartInteractor(dataManager: SwapService) : BaseInteractor<EarnView, SwapService>() {
	private var lastSubscription: Disposable? = null

	init {
		this.dataManager = dataManager
	}

	/** The data manager under the name EquityMapFunction reads. */
	val mDataManager: SwapService
		get() = dataManager

	/** The output (the EquityPnlPresenter) under the name the presenter sets it. */
	var presenter: EarnView?
		get() = view
		set(value) { view = value }

	/** The card's load starts with the selected P&L currency. */
	fun loadChart() = fetchSelectedCurrency()

	/**
	 * The stored P&L currency, or the user's own currency when none is stored, with its currency
	 * data. Errors here are only printed; the view is not told.
	 */
	fun fetchSelectedCurrency() {
		subscriptions.add(dataManager.mLocalService.observeChartPnlCurrency()
				.switchIfEmpty(dataManager.fetchUserProfile().map(UserCurrencyMapper2))
				.flatMap { code -> dataManager.getCurrencyData(code) }
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(Consumer { currency -> view?.showEarnAsset(currency) }, ErrorPrinter))
	}

	/**
	 * The chart is shown only when the last point reaches endTime, which must be non-null; empty
	 * or shorter data just hides loading.
	 */
	fun fetchEquity(equityRequestData: EquityRequestData, emptyViewData: Boolean) {
		// Disposes the previous request so an older response cannot overwrite a newer one.
		unsubscribe(lastSubscription)
		val subscription = dataManager.fetchAssetBalance(equityRequestData, emptyViewData)
				.subscribeOn(Schedulers.io())
				.flatMap(EquityMapFunction(0, this))
				.flatMap(EquityMapFunction(1, this))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(Consumer { equityViewModel ->
					if (equityViewModel.data?.isEmpty() == false && equityViewModel.data!!.last().timestamp >= equityRequestData.endTime!!) {
						view?.showCalculation(equityViewModel)
					} else {
						view?.hideLoading()
					}
				}, Consumer { throwable -> view?.showError(throwable) })
		lastSubscription = subscription
		// Also tracked in subscriptions so it is disposed with the presenter.
		subscriptions.add(subscription)
	}

	/**
	 * The stored interval (0 = none stored). An error or no stored interval both show loading.
	 */
	fun loadChartInterval() {
		subscriptions.add(dataManager.mLocalService.observeChartPnlInterval()
				.filter { interval -> interval > 0 }
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(Consumer { index -> view?.setProgress(index) }, Consumer {
					view?.showLoading2()
				}, Action { view?.showLoading2() }))
	}
}
