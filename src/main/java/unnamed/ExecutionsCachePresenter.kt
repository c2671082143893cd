package unnamed

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The trade feed interactor (its view is TradeFeedPresenter): loads the base and quoted currencies
 * of the market (for the precisions), the latest executions (GET executions), then follows the
 * market's executions channel ("executions_cash_<pair>", event "created"), keeping new executions
 * in [executions] and flushing them to the view every [saveDelayMillis].
 */
open class ExecutionsCachePresenter(dataManager: ServiceInteractor) :
    BaseInteractor<TradeFeedContract, ServiceInteractor>() {

    @JvmField
    var cacheKey = ""
    @JvmField
    val executions: ArrayList<TradeExecution> = ArrayList()
    @JvmField
    var callback: Disposable? = null
    @JvmField
    var saving = false
    @JvmField
    var pendingCallback: Disposable? = null
    @JvmField
    var loadCallback: Disposable? = null

    init {
        this.dataManager = dataManager
    }

    /**
     * Clears in-memory executions and the current subscription first; an empty cache key skips the
     * save.
     */
    open fun saveExecutions() {
        clearExecutions()
        if (cacheKey.length > 0) dataManager.rateStreamService.unsubscribe(
            this.toString(),
            cacheKey,
            CREATED_EVENT,
            pendingCallback
        )
    }

    /**
     * Loads the market's base and quoted currencies; the pair goes to the view's showChartRange
     * (BaseQuotedPairConsumer), a failure to showErrorMessage.
     */
    fun loadCurrencyRates(baseCurrency: String, quotedCurrency: String) {
        val pair: Maybe<ValuePair<Currency, Currency>> = Maybe.zip(
            dataManager.fetchCurrencyInfo(baseCurrency),
            dataManager.fetchCurrencyInfo(quotedCurrency),
            BiFunction<Currency, Currency, ValuePair<Currency, Currency>> { base, quoted -> ValuePair(base, quoted) })
        val disposable = pair
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BaseQuotedPairConsumer<Any>(this), Consumer<Throwable> { view?.showErrorMessage(it) })
        subscriptions.add(disposable)
    }

    /**
     * Loads the latest executions of the product (GET executions, [FEED_LIMIT] of them); they go to
     * the view's showTransactions with the feed size, a failure to showFailure.
     */
    fun showChartRange(productId: String) {
        dispose(loadCallback)
        val disposable = dataManager.remoteApi.getExecutions(productId, FEED_LIMIT)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> view?.showTransactions(result.executions, FEED_LIMIT) },
                { error -> view?.showFailure(error) })
        loadCallback = disposable
        subscriptions.add(disposable)
    }

    /**
     * Follows the executions channel of the pair (leaving the one followed before): each pushed
     * execution is kept by OrderAddConsumer; a channel failure drops what was kept.
     */
    fun start(currencyPairCode: String) {
        if (cacheKey.isNotEmpty()) {
            dataManager.rateStreamService.unsubscribe(toString(), cacheKey, CREATED_EVENT, pendingCallback)
        }
        cacheKey = String.format(cacheKeyFormat, currencyPairCode.toLowerCase(Locale.US))
        val disposable = dataManager.rateStreamService
            .subscribe(toString(), cacheKey, CREATED_EVENT, TradeExecution::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OrderAddConsumer<Any>(this), ClearExecutionsErrorConsumer(this))
        pendingCallback = disposable
        subscriptions.add(disposable)
    }

    /**
     * Every [saveDelayMillis] the kept executions are flushed to the view (TradeFeedConsumer).
     */
    fun startPolling() {
        dispose(callback)
        val disposable = Flowable.interval(saveDelayMillis, TimeUnit.MILLISECONDS)
            .onBackpressureDrop()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TradeFeedConsumer<Long>(this), ExecutionsErrorConsumer<Throwable>(this))
        callback = disposable
        subscriptions.add(disposable)
    }

    fun clearExecutions() {
        dispose(callback)
        executions.clear()
    }

    @JvmField
    val saveDelayMillis = 500L

    /**
     * With key ABC this gives executions_cash_ABC.
     */
    @JvmField
    val cacheKeyFormat = "executions_cash_%s"

    companion object {
        const val CREATED_EVENT = "created"

        /**
         * How many executions the feed loads and shows.
         */
        const val FEED_LIMIT = 10
    }
}
