/*
 * Builds the rate update callback from the view's onEarnRatePusherUpdated.
 */
package mobi.gartator.ui.home.balanceprofile.earn

import unnamed.TradeListView

internal fun rateReceived(view: TradeListView) = view::onEarnRatePusherUpdated
