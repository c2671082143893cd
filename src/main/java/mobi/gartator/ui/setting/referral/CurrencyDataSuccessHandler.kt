package mobi.gartator.ui.setting.referral

import unnamed.Currency
import unnamed.ReferralSettingView

/**
 * Lets the view's currency callback be passed where a (Currency) -> Unit is expected.
 */
class CurrencyDataSuccessHandler(private val view: ReferralSettingView): (Currency) -> Unit {
    override fun invoke(it: Currency) {
        view.onGetCurrencyDataSuccess(it)
    }
}
