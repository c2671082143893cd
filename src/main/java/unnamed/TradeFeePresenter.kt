/*
 * Loads the user's trade fees and passes them to the view's showHistory on the main thread. The
 * request runs on the computation scheduler, and its subscription is added to subscriptions.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class TradeFeePresenter(dataManager: TradeFeesDataManager) :
    BaseInteractor<TradeFeesInteractorOutput, TradeFeesDataManager>() {

    init {
        this.dataManager = dataManager
    }

    /** The output under the name QashFeeProgressConsumer uses. */
    val orderListView: TradeFeesInteractorOutput?
        get() = view

    fun loadTradeFees() {
        // The safe call drops the result if no view is attached; errors are only printed, so the
        // view never hears of a failure.
        val list = dataManager.networkService.getUserTradeFees("trade_fee", "trade_fee_discount").subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            view?.showHistory(it)
        }, ErrorPrinter)

        subscriptions.add(list)
    }

    private object ErrorPrinter : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }
}
