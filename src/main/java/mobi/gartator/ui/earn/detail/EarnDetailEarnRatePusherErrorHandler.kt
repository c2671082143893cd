/*
 * Handles an earn rate pusher error by printing its stack trace.
 */
package mobi.gartator.ui.earn.detail

internal val EARN_DETAIL_EARN_RATE_PUSHER_ERROR_HANDLER = { it: Throwable -> it.printStackTrace() }
