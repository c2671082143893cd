/*
 * Boolean callback that forwards the received value, as is, to the listener's setConnected.
 */
package mobi.gartator.ui.home.orderposition.position

import unnamed.RealtimeListener

class ClaimSettingsSuccessHandler(private val listener: RealtimeListener)
    : (Boolean) -> Unit {
  override fun invoke(show: Boolean) {
    listener.setConnected(show)
  }
}
