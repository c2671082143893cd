/*
 * Passes each event's data to the view as a PositionUpdate. Data of any other type throws
 * ClassCastException.
 */
package unnamed

import io.reactivex.functions.Consumer

internal class PnlUpdateConsumer(private val owner: PositionsHomeInteractor) : Consumer<PusherEvent<*>> {
  override fun accept(pnlUpdate: PusherEvent<*>) {
            owner.view.onTradeUpdate(pnlUpdate.data as PositionUpdate)
        }
    }
