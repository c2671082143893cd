/*
 * Error handler for the BTC currency lookup that prints the stack trace.
 */
package mobi.gartator.ui.home.balanceprofile.earn

internal val fetchBtcCurrencyError: (Throwable) -> Unit = Throwable::printStackTrace
