/*
 * Error handler for the rate stream that prints the stack trace.
 */
package mobi.gartator.ui.home.balanceprofile.earn

internal val fetchError: (Throwable) -> Unit = Throwable::printStackTrace
