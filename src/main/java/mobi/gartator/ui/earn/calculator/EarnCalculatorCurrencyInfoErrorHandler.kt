/*
 * Handles a currency info error by printing the Throwable's stack trace to standard error.
 */
package mobi.gartator.ui.earn.calculator

internal val EARN_CALCULATOR_CURRENCY_INFO_ERROR_HANDLER = { it: Throwable -> it.printStackTrace() }
