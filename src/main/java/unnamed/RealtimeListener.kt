package unnamed

import mobi.gartator.data.models.position.Positions

/**
 * View callbacks for realtime order, trade and position updates, and for connection state.
 */
interface RealtimeListener : BaseView2 {
    fun onOrderUpdate(order: OrderRecord)
    fun onTradeUpdate(tradeUpdate: TradeUpdate)
    fun onPositionsUpdate(positions: Positions)
    fun setLoading(loading: Boolean)
    fun onError(error: Throwable)
    fun onFailure(throwable: Throwable)
    fun setConnected(connected: Boolean)
    fun onOrderCancelled(order: OrderRecord)
    fun onDisconnected()
}
