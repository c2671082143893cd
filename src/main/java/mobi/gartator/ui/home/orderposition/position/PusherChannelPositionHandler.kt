/*
 * Usable as a (Position) -> Unit callback, it passes each received Position unchanged to the
 * listener's onOrderCancelled.
 */
package mobi.gartator.ui.home.orderposition.position

import unnamed.Position
import unnamed.RealtimeListener

class PusherChannelPositionHandler(private val listener: RealtimeListener)
    : (Position) -> Unit {
  override fun invoke(position: Position) {
    listener.onOrderCancelled(position)
  }
}
