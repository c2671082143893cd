/*
 * Feeds a stop-loss/take-profit view in three ways: a live price-ladder stream parsed from JSON
 * messages, a one-shot price-ladder fetch, and an update of an order's stops. Every Rx
 * subscription is added to subscriptions. The live one is also kept in priceSubscription, so a
 * later subscribePriceLadder call can release it before replacing it. Results reach view on the
 * Android main thread.
 */
package unnamed

import com.google.gson.JsonParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import java.util.Locale

class StopLossTakeProfitInteractor(
        dataManager: DualServiceSource,
        wrapperCurrencyUtil: CurrencyUtils.Builder
) : BaseInteractor<StopLossTakeProfitContract, DualServiceSource>() {
    private val jsonParser = JsonParser()
    private var pusherChannel: String? = null

    val currencyUtil = wrapperCurrencyUtil
    private var priceSubscription: Disposable? = null

    init {
        this.dataManager = dataManager
    }

    /** The price-ladder listener (= view). */
    val listener: StopLossTakeProfitContract get() = view

    fun subscribePriceLadder(isSell: Boolean, marketPair: String) {
        // The channel name combines the market pair, lowercased, with the side; "BTCUSD" with
        // isSell true gives "price_ladders_cash_btcusd_sell".
        pusherChannel = "price_ladders_cash_${marketPair.toLowerCase(Locale.getDefault())}_${if (isSell) "sell" else "buy"}"

        disposeSubscription(priceSubscription)

        // This interactor's toString() serves as the subscriber id, and payloads are requested as
        // String.
        priceSubscription = (dataManager as AccountDataRepository)
                .observeUpdates(pusherChannel!!, this@StopLossTakeProfitInteractor.toString(), String::class.java)
                .map {
                    (it.data as String).let {
                        val list: MutableList<OrderQuote> = mutableListOf()
                        val json = jsonParser.parse(it)
                        json.asJsonArray.forEach { e ->
                            val orderQuote = e.asJsonArray
                            // Each message is a JSON array of two-number arrays, and elements 0
                            // and 1 become an OrderQuote in that order; [[100.5,2],[101,1]] gives
                            // two quotes.
                            list.add(OrderQuote(orderQuote[0].asDouble, orderQuote[1].asDouble))
                        }

                        return@map list
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    view.showCandles(it as MutableList<OrderQuote>)
                }, LadderErrorPrinter, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
        subscriptions.add(priceSubscription!!)

    }

    fun applyPriceLadder(price: Double, priceList: List<OrderQuote>, market: Product) {
        val ds = currencyUtil.calculatePrices(price, priceList, market)
        // Only the first calculated price is used, divided by the input price; for example, price
        // 200 with ds[0] = 180 shows 0.9.
        view.showMinValue((ds[0] / price))
    }

    fun fetchPriceLadder(isLong: Boolean, marketId: Int) {
        (dataManager as DualServiceSource).remoteApi.getPriceLadder(marketId)
                .doOnSuccess(PriceLevelConverter)
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer {

                            // A long position is shown the sell side of the ladder and a short one
                            // the buy side; any error clears the chart instead.
                            view.showVolumes(if (isLong) it.sellPriceList else it.buyPriceList)

                        },
                        Consumer {

                            view.clearChart()

                        }
                ).run { subscriptions.add(this) }
    }

    fun updateOrderStops(orderId: String, stopLoss: Double, takeProfit: Double) {

        (dataManager as AccountDataRepository)
                .remoteApi.updateStopLossTakeProfit(orderId, stopLoss, takeProfit)
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer {
                            view.showSummary(it)
                        },
                        Consumer { view.showChartError(it) }
                )
                .run { subscriptions.add(this) }
    }
}
