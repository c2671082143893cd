/*
 * Error callback that hands every Throwable it receives straight to the listener's onError.
 */
package mobi.gartator.ui.home.orderposition.position

import unnamed.RealtimeListener

class ClaimPositionFailHandler(private val listener: RealtimeListener)
    : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    listener.onError(error)
  }
}
