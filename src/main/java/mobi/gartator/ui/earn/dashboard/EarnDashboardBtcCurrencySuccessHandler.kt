/*
 * Maps an AssetListPresenterView to its onGetBtcCurrencySuccess method as a function reference.
 */
package mobi.gartator.ui.earn.dashboard

import unnamed.AssetListPresenterView

internal val EARN_DASHBOARD_BTC_CURRENCY_SUCCESS_HANDLER = { it: AssetListPresenterView -> it::onGetBtcCurrencySuccess }
