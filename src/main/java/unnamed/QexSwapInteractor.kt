/*
 * Drives a quick exchange screen through the realtime stream service. Account information and tap
 * quotes are fetched on the computation scheduler, and results or errors reach the view on the
 * main thread. Setting either currency property stores the value and saves it through the service.
 * Each updateQuickExchange cancels the request it tracked before, then keeps the new request and
 * its subscription so that cancelPendingUpdate can hand both back to the service.
 */
package unnamed

import mobi.gartator.data.models.quickexchange.QEXType
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

open class QexSwapInteractor constructor(quickExchangeDataManager: RealtimeStreamService) :
    BaseInteractor<QuickExchangeCallbacks, RealtimeStreamService>() {

    /**
     * Request of the tracked tap update; it is set and cleared together with disposable.
     */
    private var tapQexRequest: QexRequest? = null
    private var disposable: Disposable? = null

    init {
        dataManager = quickExchangeDataManager
    }

    /** The quick exchange's stream service (= dataManager). */
    val streamService: RealtimeStreamService get() = dataManager

    open fun fetchAccountInformation(qexType: QEXType, currency: String) {
        // qexType chooses the pair of view callbacks, exchange or receive, that gets the account
        // or the error.
        subscriptions.add(dataManager.fetchAccountInformation(currency, false)
            .subscribeOn(RxSchedulers.computationScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ account ->
                when (qexType) {
                    QEXType.EXCHANGE -> view.showExchangeAccount(account)
                    QEXType.RECEIVE -> view.showReceiveAccount(account)
                }
            }, { throwable ->
                when (qexType) {
                    QEXType.EXCHANGE -> view.showExchangeError(throwable)
                    QEXType.RECEIVE -> view.showReceiveError(throwable)
                }
                throwable.printStackTrace()
            }))
    }

    /** The pay currency; assigning it saves it (= setExchangeCurrency). */
    var exchangeCurrency: String? = null
        /**
         * A null value is stored but not saved; only a non-null value reaches setExchangeCurrency.
         */
        @JvmName("assignExchangeCurrency") set(value) {
            field = value
            value?.let { setExchangeCurrency(it) }
        }

    /** The receive currency; assigning it saves it (= setReceiveCurrency). */
    var receiveCurrency: String? = null
        /**
         * A null value is stored but not saved; only a non-null value reaches setReceiveCurrency.
         */
        @JvmName("assignReceiveCurrency") set(value) {
            field = value
            value?.let { setReceiveCurrency(it) }
        }

    open fun setExchangeCurrency(exchangeCurrency: String) {
        dataManager.saveExchangeCurrency(exchangeCurrency)
    }

    open fun setReceiveCurrency(receiveCurrency: String) {
        dataManager.saveReceiveCurrency(receiveCurrency)
    }

    open fun updateQuickExchange(tapQexRequest: QexRequest) {
        // Cancelling first keeps the earlier request and disposable from being overwritten before
        // they reach cancelPendingUpdatedTapResponse.
        cancelPendingUpdate()
        this.tapQexRequest = tapQexRequest
        val subscription = dataManager.observeUpdatedTapResponse(tapQexRequest)
            .subscribeOn(RxSchedulers.computationScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.showTapResponse(response.data)
            }, { error ->
                error.printStackTrace()
                view.showTapError()
            })
        // The subscription is also kept in subscriptions, which the base interactor holds along
        // with its other streams.
        disposable = subscription
        subscriptions.add(subscription)
    }

    open fun cancelPendingUpdate() {
        // Does nothing unless both a request and its disposable are held, so a second call is a
        // no-op.
        if (tapQexRequest != null && disposable != null) {
            dataManager.cancelPendingUpdatedTapResponse(tapQexRequest!!, disposable!!)
            disposable = null
            tapQexRequest = null
        }
    }

}
