package unnamed

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

/**
 * Open so subclasses share streamPrefix along with the BaseViewModel services.
 */
open class RealtimeStreamService(
        networkService: NetworkService,
        localService: LocalService,
        appDataService: RemoteConfigManager,
        realtimeService: RealtimeSocketManager
) : AccountDataRepository(networkService, localService, appDataService, realtimeService) {

    val streamPrefix = "liquid:qex:stream-"

    /** Remembers the pay currency of the quick exchange. */
    fun saveExchangeCurrency(currencyCode: String) = userSession.setExchangeCurrencyInQex(currencyCode)

    /** Remembers the receive currency of the quick exchange. */
    fun saveReceiveCurrency(currencyCode: String) = userSession.setReceiveCurrencyInQex(currencyCode)

    /**
     * Subscribes the quote stream of a quick-exchange request: the socket channel is the stream
     * prefix plus the request's hash, and each "updated" event carries a TapQexResponse.
     */
    fun observeUpdatedTapResponse(request: QexRequest): Flowable<PusherEvent<TapQexResponse>> =
            rateStreamService.subscribeWithRequest(toString(), streamPrefix, "updated", TapQexResponse::class.java, request)

    /** Stops the quote stream that observeUpdatedTapResponse opened for this request. */
    fun cancelPendingUpdatedTapResponse(request: QexRequest, disposable: Disposable) =
            rateStreamService.unsubscribeWithRequest(toString(), streamPrefix, "updated", disposable, request)

}
