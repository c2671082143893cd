package unnamed

internal class PnLChartPresenter(dataManager: SwapService) : PresenterHolder<EarnView, SwapService>() {
	private var lastSubscription: Disposable? = null

	init {
		this.mDataManager = dataManager
	}

	/**
	 * Errors here are only printed; the view is not told.
	 */
	fun fetchSelectedCurrency() {
		subscriptions.add(mDataManager.pnlChartCurrencyData(mDataManager.getPnlCurrency())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(Consumer { currency -> view.showEarnAsset(currency!!) }, ErrorPrinter))
	}

	/**
	 * The chart is shown only when the last point reaches endTime, which must be non-null; empty
	 * or shorter data just hides loading.
	 */
	fun fetchEquity(equityRequestData: EquityRequestData, emptyViewData: Boolean) {
		// Disposes the previous request so an older response cannot overwrite a newer one.
		unsubscribe(lastSubscription)
		val subscription = mDataManager.fetchAssetBalance(equityRequestData, emptyViewData)
				.subscribeOn(Schedulers.io())
				.flatMap(EquityMapFunction(0, this))
				.flatMap(EquityMapFunction(1, this))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(Consumer { equityViewModel ->
					if (equityViewModel.data?.isEmpty() == false && equityViewModel.data!!.last().timestamp >= equityRequestData.endTime!!) {
						view.showCalculation(equityViewModel)
					} else {
						view.hideLoading()
					}
				}, Consumer { throwable -> view.showError(throwable) })
		lastSubscription = subscription
		// Also tracked in subscriptions so it is disposed with the presenter.
		subscriptions.add(subscription)
	}

	/**
	 * An error or completion without a value both show loading.
	 */
	fun loadChartInterval() {
		subscriptions.add(mDataManager.mLocalService.pnlChartInterval
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(Consumer { index -> view.setProgress(index) }, Consumer {
					view.showLoading2()
				}, Action { view.showLoading2() }))
	}
}
