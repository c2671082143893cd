/*
 * Builds a short ranked market list for the view. Markets from the interactor are filtered by the
 * trading features the session enables and kept in marketList. filterAndSort then picks up to five
 * gainers, losers or top-volume markets, as sortMode chooses. The init block registers this
 * presenter with the interactor, so onMarketsLoaded, onMarketUpdated and the error and session
 * callbacks arrive here. Each load or update re-ranks the whole list.
 */
package unnamed

import android.content.Context
import com.google.common.collect.Ordering
import mobi.gartator.data.models.user.FeatureName
import mobi.gartator.ui.base.BasePresenter

class MarketListPresenter(
    interactor: MarketPresenter,
    context: Context
) : BasePresenter<ListView2, MarketPresenter>(), MarketListContract {

    val priceUpOrdering: Ordering<Product>
    val priceDownOrdering: Ordering<Product>
    val volumeOrdering: Ordering<Product>

    /**
     * Chooses the ranking in filterAndSort: 0 is gainers, 1 is losers and 2 is volume; any other
     * value shows the list unranked.
     */
    var sortMode: Int = 0
    val marketList = ArrayList<Product>()
    /**
     * A market needs 24h volume times its BTC rate of at least this value to appear among gainers
     * or losers; the volume ranking ignores it.
     */
    var minVolumeBtc = 1.0f

    /** The presenter's context under the name this class uses. */
    var mContext: Context
        get() = context
        set(value) {
            context = value
        }

    /** The interactor and the session monitor under the names RankingFragment uses. */
    val mInteractor get() = interactor
    var appConfig: AppConfig
        get() = sessionMonitor
        set(value) { sessionMonitor = value }

    init {
        this.priceUpOrdering = object : Ordering<Product>() {
            override fun compare(ns: Product?, ns1: Product?): Int {
                return getChangePercent(ns).compareTo(getChangePercent(ns1))
            }
        }
        this.priceDownOrdering = object : Ordering<Product>() {
            override fun compare(ns: Product?, ns1: Product?): Int {
                val d = getChangePercent(ns)
                val couldBe = getChangePercent(ns1)
                return couldBe.compareTo(d)
            }
        }
        this.volumeOrdering = VolumeOrdering()
        this.mContext = context
        this.interactor = interactor
        // Without this registration the interactor's results would not reach this presenter.
        interactor.presenter = this
    }

    /**
     * Gives the percent change from the 24h price; a last price of 110 against 100 gives (110 /
     * 100 - 1) * 100 = 10. A null product, or a 24h price of zero or less, gives 0.
     */
    fun getChangePercent(ns: Product?): Double {
        if (ns == null) {
            return 0.0
        }
        val otherQuote = ns.lastPrice24h
        return if (otherQuote <= 0) 0.0 else (ns.lastTradedPrice / otherQuote - 1) * 100
    }

    override fun onMarketsLoaded(marketList: List<Product>) {
        this.marketList.clear()
        // Add spot markets
        val allMarket = hashSetOf<Product>()
        if (SessionManager.getInstance(mContext).isFeatureEnabled(FeatureName.TRADING_SPOT)) {
            // Spot markets are all the non-perpetual ones.
            allMarket.addAll(marketList.filter { !it.isPerpetual })
        }
        // Add margin markets
        if (SessionManager.getInstance(mContext).isFeatureEnabled(FeatureName.TRADING_MARGIN)) {
            allMarket.addAll(marketList.filter { it.marginEnabled })
        }

        // Add cfd markets
        if (SessionManager.getInstance(mContext).isFeatureEnabled(FeatureName.TRADING_INFINITY)) {
            allMarket.addAll(marketList.filter { it.cfdEnabled })
        }
        // Add perpetual markets
        if (SessionManager.getInstance(mContext).isFeatureEnabled(FeatureName.TRADING_PERPETUAL)) {
            allMarket.addAll(marketList.filter { it.perpetualEnabled && it.isPerpetual })
        }

        this.marketList.addAll(allMarket.toList())
        interactor.reloadView(this.marketList)

        view.hideLoading()
        view.showCoins(filterAndSort(this.marketList, sortMode))
    }

    override fun onMarketUpdated(updatedMarket: Product) {
        // Replaces only the first market with the same id. If none matches, the list is unchanged
        // but the view is still re-ranked.
        for (i in 0 until marketList.size) {
            if (marketList[i].id == updatedMarket.id) {
                marketList[i] = updatedMarket
                view.showItem(updatedMarket)
                break
            }
        }
        view.showCoins(filterAndSort(marketList, sortMode))
    }

    override fun onCurrencySelected(currency: Currency) {
        view.showCurrency(currency)
        interactor.loadMarkets()
    }

    override fun onDataLoaded() {
        view.showLoading()
    }

    override fun onSessionStateChanged(sessionOpened: Boolean) {
        if (sessionOpened) {
            view.refresh()
            interactor.loadMarkets()
        }
    }

    /**
     * Showing and then hiding loading leaves the indicator hidden before the empty state is shown.
     */
    override fun onError(throwable: Throwable) {
        view.showLoading()
        view.hideLoading()
        view.showEmptyState()
    }

    // Mode 0: top price gainers, 1: top price losers, 2: top volume; at most 5 markets each
    fun filterAndSort(list: List<Product>, mode: Int): List<Product> {
        return when (mode) {
            0 -> {
                // Takes the five highest changes and then drops those not above zero, so with
                // changes 3, 1, 0, -2, -5 only two markets are shown.
                priceUpOrdering.greatestOf(
                    filterByVolume(list),
                    5
                ).filter { p -> getChangePercent(p) > 0 }
            }
            // The ordering is reversed, so the greatest are the largest drops; only negative
            // changes are kept.
            1 -> priceDownOrdering.greatestOf(
                filterByVolume(list),
                5
            ).filter { p -> getChangePercent(p) < 0 }
            // Ranks by volume times BTC rate over the unfiltered list.
            2 -> volumeOrdering.greatestOf(list, 5)
            else -> list
        }
    }

    fun filterByVolume(list: List<Product>): List<Product> {
        val ret = ArrayList<Product>()
        list.asSequence()
            .filter { it.btcExchangeRate * it.volume24h >= minVolumeBtc }
            .mapTo(ret) { it }
        return ret
    }

    class VolumeOrdering : Ordering<Product>() {
        override fun compare(ns: Product?, ns1: Product?): Int {
            // A null market compares as equal to anything.
            return if (ns != null && ns1 != null)
                java.lang.Double.compare(ns.volume24h * ns.btcExchangeRate, ns1.volume24h * ns1.btcExchangeRate)
            else
                0
        }
    }
}
