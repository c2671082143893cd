/*
 * Passes a received Currency unchanged to the view's onGetCurrencyDataSuccess.
 */
package mobi.gartator.ui.home.banner

import unnamed.BannersInteractorOutput
import unnamed.Currency

class CurrencyDataSuccessHandler(private val view: BannersInteractorOutput) : (Currency) -> Unit {
    override fun invoke(currency: Currency) {
        view.onGetCurrencyDataSuccess(currency)
    }
}
