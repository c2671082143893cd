package unnamed

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

/**
 * The home positions list's data manager (PositionsHomeInteractor's): the account data repository
 * with its realtime socket, the user channel's events and the positions' details.
 */
class RealtimeBalanceService(
        networkService: NetworkService,
        localService: LocalService,
        appDataService: RemoteConfigManager,
        realtimeService: RealtimeSocketManager
) : AccountDataRepository(networkService, localService, appDataService, realtimeService) {

    /** The realtime socket the channels are subscribed on. */
    val pusher: RealtimeSocketManager
        get() = rateStreamService

    /** The channel's events of the given name, parsed into type, for the subscriber classId. */
    fun <T> observePusherEvent(classId: String, channel: String?, event: String, type: Class<T>): Flowable<PusherEvent<T>> =
            rateStreamService.subscribe(classId, channel!!, event, type)

    /** Releases every event subscription classId holds on the channel, and its disposable. */
    fun unsubscribe(classId: String, channel: String, disposable: Disposable?) {
        for (event in USER_CHANNEL_EVENTS) {
            rateStreamService.unsubscribe(classId, channel, event, disposable)
        }
    }

    /** The pushed position with the details its row shows (symbols, precisions, fees). */
    fun mapPosition(position: Position?): Position = fetchOrderPreview(position!!).blockingGet()

    companion object {
        /** The events PositionsHomeInteractor listens for on the user's channel. */
        val USER_CHANNEL_EVENTS = listOf("trades_updated", "trades_pnl_updated")
    }
}
