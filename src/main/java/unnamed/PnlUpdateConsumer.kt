package unnamed

internal class PnlUpdateConsumer(private val owner: PositionsHomeInteractor) : bd0<PusherEvent> {
  override fun accept(pnlUpdate: PusherEvent) {
            // The event payload must be a PositionUpdate; any other type throws
            // ClassCastException.
            owner.listener.onTradeUpdate(pnlUpdate.data as PositionUpdate)
        }
    }
