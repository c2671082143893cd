/*
 * Usable wherever a (Position) -> Unit callback is expected, it passes each Position unchanged to
 * the listener's onOrderUpdate.
 */
package mobi.gartator.ui.home.orderposition.position

import unnamed.Position
import unnamed.RealtimeListener

class ClaimPositionSuccessHandler(private val listener: RealtimeListener)
    : (Position) -> Unit {
  override fun invoke(position: Position) {
    listener.onOrderUpdate(position)
  }
}
