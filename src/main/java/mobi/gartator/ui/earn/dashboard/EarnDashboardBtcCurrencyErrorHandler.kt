/*
 * Maps an AssetListPresenterView to its onGetBtcCurrencyFailed method as a function reference.
 */
package mobi.gartator.ui.earn.dashboard

import unnamed.AssetListPresenterView

internal val EARN_DASHBOARD_BTC_CURRENCY_ERROR_HANDLER = { it: AssetListPresenterView -> it::onGetBtcCurrencyFailed }
