/*
 * Loads the market list and keeps the shown markets live. loadMarkets first drops pusher and rate
 * subscriptions, then fetches markets on the io scheduler. It removes hidden and disabled ones,
 * attaches a BTC rate and then precision settings to each, and delivers the list on the main
 * thread. reloadView replaces the markets list and opens one pusher subscription per distinct
 * non-empty channel. unsubscribePusher finds channels by walking markets and releases them under
 * this presenter's toString() id, so it must run before markets is replaced.
 */
package unnamed

import android.annotation.SuppressLint
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Locale

class MarketPresenter(dataManager: ExchangeRatePresenter) :
        BaseInteractor<MarketListContract, ExchangeRatePresenter>(), RankingInteractor {

    val markets = mutableListOf<Product>()
    private val pusherSubscriptions = hashMapOf<String, Disposable>()
    private val rateSubscriptions = hashMapOf<String, Disposable>()

    init {
        this.dataManager = dataManager
    }

    /** The presenter this reports to, under the name MarketListPresenter sets. */
    var presenter: MarketListContract
        get() = view
        set(value) { view = value }

    /** Whether a session is open (the ranking list is pulled to refresh only then). */
    val isLoggedIn get() = dataManager.mLocalService.isLoggedIn

    /**
     * Keeps the shown markets live: each market's pusher channel hands its updated market to the
     * presenter. unsubscribePusher releases them.
     */
    fun reloadView(marketList: List<Product>) {
        // This has to come before markets.clear(), because unsubscribePusher finds the channels to
        // release by walking the current markets.
        unsubscribePusher()
        markets.clear()
        markets.addAll(marketList)
        for (market in marketList) {
            val channel = market.pusherChannel
            // The containsKey check keeps two markets that share a channel down to one
            // subscription.
            if (channel.isNotEmpty() && !pusherSubscriptions.containsKey(channel)) {
                pusherSubscriptions[channel] = dataManager.observeUpdates(channel, this.toString(), Product::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ event -> event.data?.let { view?.onMarketUpdated(it) } }, Throwable::printStackTrace)
            }
        }
    }

    @SuppressLint("DefaultLocale")
    override fun loadMarkets() {
        unsubscribePusher()
        unsubscribeRates()

        // Pair codes to hide; MarketFilter compares them against upper-cased market pair codes.
        val hiddenPair = dataManager.mAppDataService.restrictPair

        val subscription = dataManager.fetchMarkets(hiddenPair)
                .subscribeOn(Schedulers.io())
                .map(MarketFilter(hiddenPair))

                // fetch the market rates
                .flatMap({ ordersSummaries ->
                    val markets = ordersSummaries.mMarketList
                    // With no markets there is nothing to zip, so an empty list goes straight on.
                    if (markets.isEmpty())
                        return@flatMap Single.just<List<Product>>(ArrayList()).toFlowable()
                    // Every market's conversion rate is requested against BTC, one request per
                    // market.
                    val baseCurrency = RateCurrency("BTC", false)
                    val observables = markets.map { market ->
                        val pair = market.baseCurrencyInfo
                        dataManager.observeConversionRate(pair, baseCurrency)
                                .map(MarketBtcRateMapper(market))
                    }

                    val combiner = ConstantListFunction(markets)
                    return@flatMap Single.zip(observables, combiner).toFlowable()
                })

                // attach precision data
                .flatMap({ marketProducts ->
                    if (marketProducts.isEmpty()) {
                        return@flatMap Single.just<List<Product>>(ArrayList()).toFlowable()
                    } else {
                        val style = dataManager.mAppDataService.getConfig("markets")
                        val observables = marketProducts.map { market ->
                            val maxPrecision = PrecisionOptions(style)
                            dataManager.getPrecisionConfig(
                                    market.baseCurrency,
                                    market.quotedCurrency,
                                    market.marketType,
                                    PrecisionOptionsMapper(maxPrecision)
                            ).subscribeOn(Schedulers.io())
                                    .toSingle(maxPrecision)
                                    .flatMap(PrecisionMapper(market))
                        }
                        val combiner = ConstantListFunction(marketProducts)
                        return@flatMap Single.zip(observables, combiner).toFlowable()
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ markets ->
                    view.showSuccess(markets)
                }, { error ->
                    view.showError(error)
                }, {
                    // hideLoading runs only on completion; the error path calls showError alone.
                    view.hideLoading()
                })

        // Kept in subscriptions alongside the presenter's other work, rather than in the pusher or
        // rate maps.
        subscriptions.add(subscription)
    }

    /**
     * Removes, in place, each market whose upper-cased pair code is in the list or that is
     * disabled, and returns the same CacheItem. Example: "btcusd" becomes "BTCUSD", so it is
     * dropped when "BTCUSD" is listed.
     */
    private class MarketFilter(private val list: List<String>): Function<CacheItem, CacheItem> {
        override fun apply(os: CacheItem): CacheItem {
            val iterator = os.mMarketList.iterator()

            while (iterator.hasNext()) {
                val market = iterator.next()
                val availablePair = market.currencyPairCode.toUpperCase(Locale.ROOT)

                if (list.contains(availablePair) || market.disabled)
                    iterator.remove()
            }
            return os
        }

    }

    /**
     * Channels come from markets, not from pusherSubscriptions, so with no markets remembered
     * there is nothing to release.
     */
    override fun unsubscribePusher() {
        if (markets.isEmpty())
            return

        for (market in markets) {
            val channel = market.pusherChannel
            // Every market with a non-empty channel is released. The map lookup may yield null.
            if (channel.isNotEmpty()) {
                dataManager.markRateUpdated(this.toString(), channel,
                        pusherSubscriptions[channel])
            }
        }
        // Clearing lets a later reloadView subscribe to the same channels again.
        pusherSubscriptions.clear()
    }

    /**
     * Hands each rate subscription to dataManager.trackDisposable under its key, then forgets them
     * all.
     */
    fun unsubscribeRates() {
        for ((key, value) in rateSubscriptions) {
            dataManager.trackDisposable(key, value)
        }
        rateSubscriptions.clear()
    }
}
