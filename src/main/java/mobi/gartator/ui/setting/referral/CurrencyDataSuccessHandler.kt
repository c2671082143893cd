/*
 * Passes each currency it receives to the view's currency callback; with no view, the currency is
 * dropped.
 */
package mobi.gartator.ui.setting.referral

import unnamed.Currency
import unnamed.ReferralSettingContract

class CurrencyDataSuccessHandler(private val view: ReferralSettingContract?): (Currency) -> Unit {
    override fun invoke(it: Currency) {
        view?.onGetCurrencyDataSuccess(it)
    }
}
