package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The card quick exchange's interactor: the live quote for the current request (each update goes
 * to the card presenter's showStatus) and the receive account's balance.
 */
class RefreshPresenter(dataManager: RealtimeStreamService) : BaseInteractor<QexCardContract, RealtimeStreamService>() {
    init {
        this.dataManager = dataManager
    }

    /** The quote request that subscribeToQuote follows. */
    var currentRequest: QexRequest? = null
    private var quoteDisposable: Disposable? = null
    private var followedRequest: QexRequest? = null

    /** The card presenter, under the names the consumers use. */
    val accountView: QexCardContract?
        get() = view

    /** The subscriptions, under the name the card fragment uses. */
    val context
        get() = subscriptions

    /** Follows the live quote of currentRequest. */
    fun subscribeToQuote() {
        val request = currentRequest ?: return
        cancelQuote()
        followedRequest = request
        val subscription = dataManager.observeUpdatedTapResponse(request)
            .subscribeOn(RxSchedulers.computationScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QexQuoteUpdateConsumer(this), { t: Throwable -> t.printStackTrace() })
        quoteDisposable = subscription
        subscriptions.add(subscription)
    }

    /**
     * Keeps the chosen card pair for the next visit, loads the pay currency's details (to the
     * presenter's showDetails) and the receive account (its balance to showSummary), then follows
     * the quote again if it is for this pair; one for another pair (the currencies just changed)
     * is dropped, the presenter is told there is no quote (which disables Buy), and the next typed
     * amount asks for the new pair's.
     */
    fun subscribeToQuote(payCurrency: String, receiveCurrency: String) {
        dataManager.userSession.setExchangeCurrencyInQexCard(payCurrency)
        dataManager.userSession.setReceiveCurrencyInQexCard(receiveCurrency)
        subscriptions.add(cardCurrencies()
            .map { list -> list.currencyMap.getValue(payCurrency) }
            .subscribeOn(RxSchedulers.computationScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ details: CurrencyInfo -> view.showDetails(details) }, { t: Throwable -> t.printStackTrace() }))
        subscriptions.add(dataManager.fetchAccountInformation(receiveCurrency, true)
            .subscribeOn(RxSchedulers.computationScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultForwarder<Account>(this), { t: Throwable -> t.printStackTrace() }))
        if (currentRequest?.symbol != "$payCurrency/$receiveCurrency") {
            currentRequest = null
            view.showStatus(null)
        }
        subscribeToQuote()
    }

    private fun cardCurrencies() =
        QexCurrencyRepository(dataManager.remoteApi, dataManager.userSession, dataManager.apiClient).loadCurrencyList()

    /** Stops following the current quote. */
    fun cancelQuote() {
        val request = followedRequest
        val disposable = quoteDisposable
        if (request != null && disposable != null) {
            dataManager.cancelPendingUpdatedTapResponse(request, disposable)
        }
        followedRequest = null
        quoteDisposable = null
    }

    /** A quote that has expired is asked for again. */
    fun refreshQuote(quoteId: String?) {
        subscribeToQuote()
    }

    /**
     * Sets up the card pair: the pay currency (the one kept from the last visit, else the first
     * the card-settlement service funds by card) goes to the presenter's showDetails, the pair to
     * its showNotice, which follows its quote (subscribeToQuote loads the receive account).
     */
    fun refresh(currency: String?) {
        val receiveCurrency = currency ?: dataManager.userSession.receiveCurrencyInQexCard ?: return
        val kept = dataManager.userSession.exchangeCurrencyInQexCard
        subscriptions.add(cardCurrencies()
            .map { list -> list.currencyMap[kept]?.takeIf { it.isFiatCardPayment }
                ?: list.currencyMap.values.first { it.isFiatCardPayment } }
            .subscribeOn(RxSchedulers.computationScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ payCurrency: CurrencyInfo ->
                view.showDetails(payCurrency)
                view.showNotice("", payCurrency.ccyCode, receiveCurrency)
            }, { t: Throwable -> t.printStackTrace() }))
    }
}
