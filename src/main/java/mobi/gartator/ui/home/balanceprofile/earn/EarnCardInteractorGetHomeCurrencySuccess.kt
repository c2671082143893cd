/*
 * Builds the home currency success callback from the view's onGetHomeCurrencySuccess.
 */
package mobi.gartator.ui.home.balanceprofile.earn

import unnamed.TradeListView

internal fun homeCurrencyReceived(view: TradeListView) = view::onGetHomeCurrencySuccess
