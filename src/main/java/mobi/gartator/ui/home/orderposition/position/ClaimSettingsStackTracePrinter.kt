/*
 * Singleton error callback that only prints the error's stack trace and notifies no listener.
 */
package mobi.gartator.ui.home.orderposition.position

object ClaimSettingsStackTracePrinter : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    error.printStackTrace()
  }
}
