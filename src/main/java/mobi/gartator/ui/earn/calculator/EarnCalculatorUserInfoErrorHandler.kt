/*
 * Handles a user info error by printing its stack trace to standard error.
 */
package mobi.gartator.ui.earn.calculator

internal val EARN_CALCULATOR_USER_INFO_ERROR_HANDLER = { it: Throwable -> it.printStackTrace() }
