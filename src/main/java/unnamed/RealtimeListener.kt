package unnamed

import mobi.gartator.data.models.position.Positions

/**
 * View callbacks for realtime order, trade and position updates, and for connection state.
 */
interface RealtimeListener : BaseInteractorOutput {
    fun onOrderUpdate(order: OrderRecord)
    fun onTradeUpdate(tradeUpdate: PositionUpdate)
    fun onPositionsUpdate(positions: Positions)
    fun setLoading(loading: Boolean)
    fun onError(error: Throwable)
    fun onFailure(throwable: Throwable)
    fun setConnected(connected: Boolean)
    fun onOrderCancelled(order: OrderRecord)
    fun onDisconnected()

    /** A loaded list with positions (PositionsConsumer's name for onPositionsUpdate). */
    fun showPositions(positions: Positions) = onPositionsUpdate(positions)

    /** A loaded list without any position. */
    fun showNoPositions()

    /** A position pushed on the user's trades channel (PositionsHomeInteractor's name for onOrderUpdate). */
    fun showPositionClosed(position: Position) = onOrderUpdate(position)

    /** The stored claim-position confirmation setting (the list's setConnected flag). */
    fun onClaimPositionConfirmationLoaded(confirm: Boolean) = setConnected(confirm)

    /** The stored position-manager tooltip flag (the list's setLoading flag). */
    fun onShowTooltipPositionManagerLoaded(show: Boolean) = setLoading(show)
}
