/*
 * Boolean callback that forwards the received value unchanged to the listener's setLoading.
 */
package mobi.gartator.ui.home.orderposition.position

import unnamed.RealtimeListener

class TooltipSuccessHandler(private val listener: RealtimeListener)
    : (Boolean) -> Unit {
  override fun invoke(show: Boolean) {
    listener.setLoading(show)
  }
}
