package unnamed

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class AssetsPresenter constructor(dataManager: CurrencyPairPresenter) : BasePresenter2<AssetListPresenterView, CurrencyPairPresenter>() {
	init {
		this.dataManager = dataManager
	}
	var assets: MutableList<EarnProduct> = ArrayList()
	var subscription: Disposable? = null
	/**
	 * Stages run in order: assets and subscriptions, then rates, then currency info, then
	 * balances; an empty asset list skips every later call and reaches the view as is.
	 */
	fun loadAssets(homeCurrency: Currency, cryptoCurrency: Currency) {
		// Loads the assets, then enriches them with exchange rates, currency data and account balances
		Single.zip((dataManager as AccountDataRepository).fetchEarnAssets().subscribeOn(RxSchedulers.computationScheduler), (dataManager as AccountDataRepository).fetchEarnSubscriptions().subscribeOn(RxSchedulers.computationScheduler), AssetListCombiner)
			.flatMap {
				dataManager.run {
					if (it.first.isNotEmpty()) observeConversionRates(buildPairs(it.first, homeCurrency.toRateCurrency(), cryptoCurrency.toRateCurrency())).flatMap(RateConversionFunction(it.first, homeCurrency, cryptoCurrency, it))
					else Single.just(it)
				}
			}.flatMap {
				dataManager.run {
					if (it.first.isNotEmpty()) Single.zip(
						ArrayList<Single<Any>>().apply {
							it.first.forEach {
								// One currency-info request per asset; the zip waits for all, and
								// any single failure fails the whole load.
								add(fetchCurrencyInfo(it.currency).map(CurrencyUpdateMapper(it, dataManager, this, homeCurrency)))
							}
						}, ConstantFunction(it)
					)
					else Single.just(it)
				}
			}.flatMap {
				(dataManager as AccountDataRepository).run {
					if (it.first.isNotEmpty()) fetchAccountsAfter(60000L).map<Pair<List<EarnProduct>, Boolean>>(
						CryptoBalanceAssignerWithPair(it.first, it)
					)
					else Single.just(it)
				}
			}.subscribeOn(RxSchedulers.computationScheduler)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({
				// Clear before adding, so the list is replaced rather than appended on reload.
				assets.clear()

				assets.addAll(it.first)

				view?.run {
					onAssetsUpdated(it.first, it.second)
				}


			}, {
				// Any stage's error ends here and goes to the view as onSaveError.
				it.printStackTrace()
				view?.run {
					onSaveError(it)
				}
			}).let { disposables.add(it) }
	}

}
