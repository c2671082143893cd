/*
 * Prints the stack trace of any Throwable passed in to standard error.
 */
package mobi.gartator.ui.earn.calculator

internal val EARN_CALCULATOR_EXCHANGE_RATE_ERROR_HANDLER = { it: Throwable -> it.printStackTrace() }
