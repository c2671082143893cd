/*
 * Builds the BTC currency success callback from the view's onGetBtcCurrencySuccess.
 */
package mobi.gartator.ui.home.balanceprofile.earn

import unnamed.TradeListView

internal fun btcRateReceived(view: TradeListView) = view::onGetBtcCurrencySuccess
