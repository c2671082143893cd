/*
 * Handles an error only by printing its stack trace.
 */
package mobi.gartator.ui.home.banner

object CurrencyDataErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) { error.printStackTrace() }
}
