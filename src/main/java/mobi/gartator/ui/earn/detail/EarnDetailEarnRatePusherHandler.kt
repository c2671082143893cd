/*
 * Maps a RateView to its onEarnRatePusherUpdated method, which takes a Double.
 */
package mobi.gartator.ui.earn.detail

import unnamed.RateView

internal val EARN_DETAIL_EARN_RATE_PUSHER_HANDLER: (RateView) -> (Double) -> Unit = { it::onEarnRatePusherUpdated }
