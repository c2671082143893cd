/*
 * Error handler for the available earn list that prints the stack trace.
 */
package mobi.gartator.ui.home.balanceprofile.earn

internal val rateDetailError: (Throwable) -> Unit = Throwable::printStackTrace
