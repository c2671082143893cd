/*
 * Loads a market's price-ladder configuration and turns raw ladder JSON into price and volume
 * quotes. loadPriceLadder fetches the market's details by id and unwraps them with
 * ResponseTransformer on the computation scheduler. It then lets the data manager set both
 * currencies' precisions and hands the result or the error to the view on the main thread.
 * parseLadder is a separate synchronous step that shares one JsonParser across calls.
 */
package unnamed

import com.google.gson.JsonParser
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers

class DepthChartInteractor(dataManager:PriceLadderCalculator) : BaseInteractor<TransactionListView, PriceLadderCalculator>() {
    /**
     * Holds the current ladder request, so that a new loadPriceLadder call can dispose it first.
     */
    private var ladderSubscription: Disposable? = null

    /**
     * The live ladder sides of the current market ("price_ladders_cash_<pair>_buy" / "_sell") and
     * their subscriptions; PriceLadderPresenter sets them.
     */
    @JvmField
    var buyChannel: String? = null
    @JvmField
    var sellChannel: String? = null
    @JvmField
    var buySubscription: Disposable? = null
    @JvmField
    var sellSubscription: Disposable? = null
    private var secondaryTransactionListSubscription: Disposable? = null
    private var tertiaryTransactionSubscription: Disposable? = null
    private var lastSymbol = ""
    private var lastFormat = ""
    /**
     * Created once and reused by every parseLadder call.
     */
    private val jsonParser = JsonParser()
    init {
        // Must be set here, because loadPriceLadder reaches the remote API and calculatePrecisions
        // through dataManager.
        this.dataManager = dataManager
    }

    fun loadPriceLadder(market: Product) {
        // Disposes the previous ladder request before starting another, so an older result cannot
        // reach the view after a newer request.
        dispose(ladderSubscription)
        ladderSubscription = dataManager.remoteApi.getDetailById(market.id)
                .compose(ResponseTransformer)
                .subscribeOn(RxSchedulers.computationScheduler)
                // The precisions of both currencies are set on the ladder before it is shown.
                .flatMap(object : Function<PriceLevelsConfig, SingleSource<PriceLevelsConfig>> {
                    override fun apply(t: PriceLevelsConfig): SingleSource<PriceLevelsConfig> {
                        return dataManager.calculatePrecisions(t, market)
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<PriceLevelsConfig> {
                    override fun accept(t: PriceLevelsConfig) {
                        view.showOrderResult(t)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        view.showError(t)
                    }
                })
        // Also added to the base's subscriptions, so it is disposed together with the interactor's
        // other requests.
        subscriptions.add(ladderSubscription!!)
    }

    /**
     * Expects a JSON array of [price, volume] arrays. For example, [[100.5, 2], [101, 0.3]] gives
     * two OrderQuotes in the same order. Elements after index 1 are ignored. A non-array or
     * non-numeric entry throws.
     */
    fun parseLadder(json: String) : List<OrderQuote> {
        val orderQuoteList = ArrayList<OrderQuote>()
        val orderQuoteArray = jsonParser.parse(json)
        orderQuoteArray.asJsonArray.forEach {
            val array = it.asJsonArray
            // An inner array with fewer than two elements throws IndexOutOfBoundsException here or
            // on the next line.
            val price = array[0].asDouble
            val volume = array[1].asDouble
            orderQuoteList.add(OrderQuote(price, volume))
        }
        return orderQuoteList
    }
}
