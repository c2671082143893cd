/*
 * Reports an exchange rate pusher error by printing its stack trace.
 */
package mobi.gartator.ui.earn.calculator

internal val EARN_CALCULATOR_EXCHANGE_RATE_PUSHER_ERROR_HANDLER = { it: Throwable -> it.printStackTrace() }
