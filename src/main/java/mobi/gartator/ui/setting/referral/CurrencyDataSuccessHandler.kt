package mobi.gartator.ui.setting.referral

import unnamed.Currency
import unnamed.AffiliationView2

/**
 * Lets the view's currency callback be passed where a (Currency) -> Unit is expected.
 */
class CurrencyDataSuccessHandler(private val view: AffiliationView2?): (Currency) -> Unit {
    override fun invoke(it: Currency) {
        view?.onGetCurrencyDataSuccess(it)
    }
}
