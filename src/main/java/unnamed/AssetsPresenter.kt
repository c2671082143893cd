/*
 * Loads a list of products for a view and reports results through its callbacks. loadAssets
 * fetches products and subscriptions in parallel, combines them into a pair of product list and
 * flag, then applies conversion rates, currency data and account balances in turn, passing the
 * pair through unchanged at each stage when the list is empty. Every chain runs on the computation
 * scheduler, calls the view on the main thread and is added to disposables.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class AssetsPresenter constructor(dataManager: CurrencyPairPresenter) : BaseInteractor<AssetListPresenterView, CurrencyPairPresenter>() {
	init {
		this.dataManager = dataManager
	}
	var assets: MutableList<EarnProduct> = ArrayList()
	var subscription: Disposable? = null
	/**
	 * The casts require dataManager to be an AccountDataRepository at run time, or building the
	 * chain throws ClassCastException.
	 */
	fun loadAssets(homeCurrency: Currency, cryptoCurrency: Currency) {
		// Loads the assets, then enriches them with exchange rates, currency data and account balances
		Single.zip((dataManager as AccountDataRepository).fetchEarnAssets().subscribeOn(RxSchedulers.computationScheduler), (dataManager as AccountDataRepository).fetchEarnSubscriptions().subscribeOn(RxSchedulers.computationScheduler), AssetListCombiner)
			.flatMap {
				dataManager.run {
					// Rate pairs are built against both currencies and RateConversionFunction maps
					// the rates to the next pair.
					if (it.first.isNotEmpty()) observeConversionRates(buildPairs(it.first, homeCurrency.toRateCurrency(), cryptoCurrency.toRateCurrency())).flatMap(RateConversionFunction<HashMap<String, Double>, Single<Pair<MutableList<EarnProduct>, Boolean>>>(it.first, homeCurrency, cryptoCurrency, it))
					else Single.just(it)
				}
			}.flatMap {
				dataManager.run {
					// Single.zip signals NoSuchElementException for an empty source list, hence
					// the guard; one lookup runs per product and any failure ends the chain.
					if (it.first.isNotEmpty()) Single.zip(
						ArrayList<Single<Any>>().apply {
							it.first.forEach {
								add(fetchCurrencyInfo(it.currency).toSingle().map<Any>(CurrencyUpdateMapper<Any, Any>(it, dataManager, this, homeCurrency)))
							}
						}, ConstantFunction<Any, Pair<MutableList<EarnProduct>, Boolean>>(it)
					)
					else Single.just(it)
				}
			}.flatMap {
				(dataManager as AccountDataRepository).run {
					if (it.first.isNotEmpty()) fetchAccountsAfter(60000L).map<Pair<MutableList<EarnProduct>, Boolean>>(
						CryptoBalanceAssignerWithPair(it.first, it)
					)
					else Single.just(it)
				}
			}.subscribeOn(RxSchedulers.computationScheduler)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({
				// Clearing first makes assets mirror the latest result; fetchOfferings writes the
				// same list, so the last call to finish decides it.
				assets.clear()

				assets.addAll(it.first)

				view?.run {
					onAssetsUpdated(it.first, it.second)
				}


			}, {
				it.printStackTrace()
				view?.run {
					onSaveError(it)
				}
			}).let { disposables.add(it) }
	}

	/** The exchange rates of every asset to the home and the crypto currency (onPricesLoaded). */
	fun fetchRates(assetList: List<EarnProduct>, homeCurrency: Currency, cryptoCurrency: Currency) {
		dataManager.observeConversionRates(dataManager.buildPairs(assetList, homeCurrency.toRateCurrency(), cryptoCurrency.toRateCurrency()))
			.subscribeOn(RxSchedulers.computationScheduler)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ view?.onPricesLoaded(it) }, { view?.onNetworkError(it) })
			.let { disposables.add(it) }
	}

	/** The assets on offer, for a user with no subscription yet (onAssetsRefreshed). */
	fun fetchOfferings() {
		dataManager.fetchEarnAssets()
			.subscribeOn(RxSchedulers.computationScheduler)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({
				assets.clear()
				assets.addAll(it)
				view?.onAssetsRefreshed(it)
			}, { view?.onFetchError(it) })
			.let { disposables.add(it) }
	}

	/** The home currency: the user's currency, or the given one when the user has none (onCurrencyPairSelected). */
	fun loadCurrencyData(defaultCurrency: String) {
		// A null or empty user currency falls back, e.g. "" with default "USD" looks up "USD".
		dataManager.fetchUserProfileLive()
			.map { user -> if (user.currency.isNullOrEmpty()) defaultCurrency else user.currency }
			.flatMap { dataManager.fetchCurrencyInfo(it).toSingle() }
			.subscribeOn(RxSchedulers.computationScheduler)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ view?.onCurrencyPairSelected(it) }, { view?.onFetchError(it) })
			.let { disposables.add(it) }
	}

	/** The crypto currency the totals are also shown in (onGetBtcCurrencySuccess). */
	fun getBtcCurrency(currency: String) {
		dataManager.fetchCurrencyInfo(currency).toSingle()
			.subscribeOn(RxSchedulers.computationScheduler)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ view?.onGetBtcCurrencySuccess(it) }, { view?.onGetBtcCurrencyFailed(it) })
			.let { disposables.add(it) }
	}
}
