/*
 * Fetches data for the earn card through a QuoteViewModel and reports each result to a
 * TradeListView. Each request is an Rx chain that runs off the main thread, switches to the main
 * thread, and then calls a view method on success or a stack-trace printer on failure. Those
 * one-shot subscriptions go into the base class's subscriptions. bindEarnRatePusher instead keeps
 * a live rate stream in rateDisposable. The view must be set through presenter before any fetch,
 * because most callbacks bind the view when their chain is built.
 */
package mobi.gartator.ui.home.balanceprofile.earn

import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.EarningBalanceMerger
import unnamed.BaseInteractor
import unnamed.Currency
import io.reactivex.disposables.Disposable
import unnamed.QuoteViewModel
import unnamed.RxSchedulers
import unnamed.EarnProduct
import unnamed.GeneralUtils
import unnamed.RateCurrency
import io.reactivex.Single
import unnamed.TradeListView
import unnamed.UserAssetsPairMapper

/**
 * The data manager passed to the constructor is stored in the base class's dataManager in init.
 */
class EarnCardInteractor(dataManager: QuoteViewModel) : BaseInteractor<TradeListView, QuoteViewModel>() {

    /**
     * Held apart from subscriptions, so the rate stream can be handed off on its own; each
     * bindEarnRatePusher call replaces it.
     */
    var rateDisposable: Disposable? = null

    /** The presenter this reports to, and the data manager, under the names EarnCardPresenter uses. */
    var presenter: TradeListView
        get() = view
        set(value) { view = value }
    val mDataManager get() = dataManager

    init {
        this.dataManager = dataManager
    }

    /**
     * Combines the earn assets with the user's subscriptions, maps them using the home and crypto
     * rate codes, and passes a list and a subscribed flag to showListPage.
     */
    fun fetchEarnAssets(homeCurrency: Currency, cryptoCurrency: Currency) {
        dataManager.run {
            val homeCode = homeCurrency.toRateCurrency()
            val cryptoCode = cryptoCurrency.toRateCurrency()
            // zip waits for both sources, each subscribed on computation, and merges them with
            // EarningBalanceMerger; if either source fails, the error goes to
            // onGetEarnAssetsForUserFail and showListPage is not called.
            Single.zip(
                getEarnAssets().subscribeOn(RxSchedulers.computation),
                getSubscriptions().subscribeOn(RxSchedulers.computation),
                EarningBalanceMerger
            ).flatMap(UserAssetsPairMapper(this, homeCode, cryptoCode))
                .subscribeOn(RxSchedulers.computation)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (assetList, isSubscribed) ->
                    view.showListPage(assetList, isSubscribed)
                }, view::onGetEarnAssetsForUserFail)
                .let { subscriptions.add(it) }
        }
    }

    fun disposeRateSubscription() {
        // Nothing is disposed directly here: the disposable goes to trackDisposable under the same
        // key, dataManager.toString(), that observeRates receives. When it is null, the call does
        // nothing.
        rateDisposable?.let { dataManager.trackDisposable(dataManager.toString(), it) }
    }

    /**
     * Fetches currency info on io and passes it to onGetHomeCurrencySuccess of the view that was
     * current when this was called.
     */
    fun getHomeCurrency(code: String) {
        dataManager.fetchCurrencyInfo(code)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homeCurrencyReceived(view), fetchHomeCurrencyError)
                .let { subscriptions.add(it) }
    }

    /**
     * Same as getHomeCurrency, except the result goes to onGetBtcCurrencySuccess.
     */
    fun getBtcCurrency(code: String) {
        dataManager.fetchCurrencyInfo(code)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(btcRateReceived(view), fetchBtcCurrencyError)
                .let { subscriptions.add(it) }
    }

    /** The earn assets available to subscribe, for the card's headline asset. */
    fun getAvailableEarnList() {
        // A failure only prints its stack trace, and the view receives no failure callback.
        dataManager.getEarnAssets()
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onGetAvailableEarnListSuccess, rateDetailError)
                .let { subscriptions.add(it) }
    }

    /**
     * Streams the rates of the assets to the home and BTC currencies; each update sets the assets'
     * rates and hands them to the view. The subscription is kept for disposeRateSubscription.
     */
    fun bindEarnRatePusher(assets: List<EarnProduct>, homeCurrency: Currency, cryptoCurrency: Currency) {
        // Hands off any earlier rate stream before binding the new one.
        disposeRateSubscription()
        // The cast checks only that buildPairs returned a List; the types of its elements are not
        // checked.
        @Suppress("UNCHECKED_CAST")
        val pairs = dataManager.buildPairs(assets, homeCurrency.toRateCurrency(), cryptoCurrency.toRateCurrency()) as List<Pair<RateCurrency, RateCurrency>>
        // No subscribeOn is set here, so the map runs on whatever thread observeRates emits on.
        // Each update mutates the same assets list in place and emits that list again.
        rateDisposable = dataManager.observeRates(dataManager.toString(), pairs)
                .map { rates ->
                    for (asset in assets) {
                        // Each rate is looked up by the pair code of the asset's currency and the
                        // target currency; a missing key leaves the previous rate. For example, an
                        // update that holds only the home pair changes exchangeRateToHomeCurrency
                        // and keeps the crypto rate.
                        rates[GeneralUtils.buildPairCode(asset.currency, homeCurrency.currency)]?.let { asset.exchangeRateToHomeCurrency = it }
                        rates[GeneralUtils.buildPairCode(asset.currency, cryptoCurrency.currency)]?.let { asset.exchangeRateToCryptoCurrency = it }
                    }
                    assets
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rateReceived(view), fetchError)
    }

}
