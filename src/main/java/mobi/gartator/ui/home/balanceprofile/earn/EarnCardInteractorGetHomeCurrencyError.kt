/*
 * Error handler for the home currency lookup that prints the stack trace.
 */
package mobi.gartator.ui.home.balanceprofile.earn

internal val fetchHomeCurrencyError: (Throwable) -> Unit = Throwable::printStackTrace
