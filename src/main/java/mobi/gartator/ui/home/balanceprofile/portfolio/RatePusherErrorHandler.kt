/*
 * Prints a live-rate stream's error and otherwise ignores it.
 */
package mobi.gartator.ui.home.balanceprofile.portfolio

object RatePusherErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = p1.printStackTrace()
}
