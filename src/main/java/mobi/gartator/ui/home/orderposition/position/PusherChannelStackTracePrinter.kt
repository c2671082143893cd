/*
 * Singleton error callback whose only effect is printing the received error's stack trace.
 */
package mobi.gartator.ui.home.orderposition.position

object PusherChannelStackTracePrinter : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    error.printStackTrace()
  }
}
