package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The card quick exchange's interactor: the live quote for the current request (each update goes
 * to the card presenter's showStatus) and the receive account's balance.
 */
class RefreshPresenter(dataManager: RealtimeStreamService) : BasePresenter2<AccountView3, RealtimeStreamService>() {
    init {
        this.dataManager = dataManager
    }

    /** The quote request that subscribeToQuote follows. */
    var currentRequest: QexRequest? = null
    private var quoteDisposable: Disposable? = null
    private var followedRequest: QexRequest? = null

    /** The card presenter, under the names the consumers use. */
    val accountView: AccountView3?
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
            .subscribe(ResultConsumer7(this), { t: Throwable -> t.printStackTrace() })
        quoteDisposable = subscription
        subscriptions.add(subscription)
    }

    /** Keeps the chosen card pair for the next visit, then follows the quote again. */
    fun subscribeToQuote(payCurrency: String, receiveCurrency: String) {
        dataManager.userSession.setExchangeCurrencyInQexCard(payCurrency)
        dataManager.userSession.setReceiveCurrencyInQexCard(receiveCurrency)
        subscribeToQuote()
    }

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

    /** Loads the receive account (its balance goes to the presenter's showSummary). */
    fun refresh(currency: String?) {
        val receiveCurrency = currency ?: dataManager.userSession.receiveCurrencyInQexCard ?: return
        subscriptions.add(dataManager.fetchAccountInformation(receiveCurrency, true)
            .subscribeOn(RxSchedulers.computationScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultForwarder<Account>(this), { t: Throwable -> t.printStackTrace() }))
    }
}
