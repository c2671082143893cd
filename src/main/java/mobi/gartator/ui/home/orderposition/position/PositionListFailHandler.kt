/*
 * Error callback that hands each received Throwable to the listener's onFailure rather than
 * onError.
 */
package mobi.gartator.ui.home.orderposition.position

import unnamed.RealtimeListener

class PositionListFailHandler(private val listener: RealtimeListener)
    : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    listener.onFailure(error)
  }
}
