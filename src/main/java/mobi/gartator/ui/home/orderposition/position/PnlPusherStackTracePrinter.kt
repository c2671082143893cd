/*
 * Singleton error callback that prints the stack trace and does nothing else.
 */
package mobi.gartator.ui.home.orderposition.position

object PnlPusherStackTracePrinter : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    error.printStackTrace()
  }
}
