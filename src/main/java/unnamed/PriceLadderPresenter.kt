/*
 * Presenter for a depth chart that keeps the latest bid and ask lists and the current price ladder
 * config. When a config arrives, it shows the config and resubscribes to the market's buy and sell
 * ladder channels. It then schedules PriceListUpdater on a Handler after refreshIntervalMs. A
 * session update reloads the ladder for currentMarket, which leads back to showOrderResult.
 * showBuyList and showSellList only store their lists.
 */
package unnamed

import android.content.Context
import android.os.Handler

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import mobi.gartator.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale

class PriceLadderPresenter(context: Context, interactor: DepthChartInteractor) : BasePresenter<DepthChartScreenView, DepthChartInteractor>(), TransactionListView {

    /**
     * Delay before each posted refresh: 1000 ms, one second.
     */
    @JvmField
    val refreshIntervalMs = 1000L
    @JvmField
    var asks: List<OrderQuote>? = null
    @JvmField
    var bids: List<OrderQuote>? = null
    @JvmField
    var currentMarket: Product? = null
    @JvmField
    var priceLadder = PriceLevelsConfig()
    /**
     * Handler() binds to the looper of the thread that builds the presenter, so refreshTask runs
     * on that thread.
     */
    @JvmField
    var refreshHandler: Handler? = Handler()
    @JvmField
    var refreshTask: Runnable = PriceListUpdater(this)

    init {
        this.context = context
        this.interactor = interactor
        interactor.view = this
    }

    override fun setLoading(z: Boolean) {
        // The depth chart is disabled while the ladder loads.
        view?.setEnabled(!z)
    }

    override fun onSessionStateChanged(isSessionUpdated: Boolean) {
        if (isSessionUpdated) {
            // Reloads only when the session was actually updated and a market has already been
            // set.
            currentMarket?.let { interactor.loadPriceLadder(it) }
        }
    }

    override fun showBuyList(list: List<OrderQuote>) {
        bids = list
    }

    override fun showError(throwable: Throwable) {
        view?.hideError()
    }

    override fun showOrderResult(config: PriceLevelsConfig) {
        priceLadder = config
        val ladderView = view
        if (ladderView != null) {
            ladderView.hideError()
            ladderView.showPriceLadder(config)
        }
        val market = currentMarket
        if (market != null) {
            // Channel names come from the lower-cased pair code. For example, pair BTCUSD gives
            // price_ladders_cash_btcusd_sell and price_ladders_cash_btcusd_buy. Locale.ROOT keeps
            // the lower-casing the same whatever the device language.
            interactor.sellChannel = "price_ladders_cash_" + market.currencyPairCode.toLowerCase(Locale.ROOT) + "_sell"
            interactor.buyChannel = "price_ladders_cash_" + market.currencyPairCode.toLowerCase(Locale.ROOT) + "_buy"

            // resubscribe to the buy side channel
            interactor.dispose(interactor.buySubscription)
            // Disposing the old subscription first leaves one live stream per side when configs
            // arrive more than once. Each stream is mapped, delivered on the main thread and
            // requested without limit.
            interactor.buySubscription = interactor.dataManager.observeChannel(interactor.toString(), interactor.buyChannel, String::class.java)
                    .map(BuyLadderMapper(interactor))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BuyLadderConsumer(interactor), BuyLadderErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
            // Also added to the interactor's disposable set, so clearing that set ends this
            // stream.
            interactor.disposables.add(interactor.buySubscription!!)

            // resubscribe to the sell side channel
            interactor.dispose(interactor.sellSubscription)
            interactor.sellSubscription = interactor.dataManager.observeChannel(interactor.toString(), interactor.sellChannel, String::class.java)
                    .map(SellLadderMapper(interactor))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SellLadderConsumer(interactor), SellLadderErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
            interactor.disposables.add(interactor.sellSubscription!!)
        }
        // Scheduled after every config result, whether or not a market is set.
        // Any earlier redraw chain is dropped first, so one chain runs (PriceListUpdater re-posts).
        refreshHandler?.removeCallbacks(refreshTask)
        refreshHandler?.postDelayed(refreshTask, refreshIntervalMs)
    }

    override fun showSellList(list: List<OrderQuote>) {
        asks = list
    }
}
