/*
 * An RxJava Function that, for each currency it receives, writes that currency's symbol and the
 * home currency's code and symbol onto one shared view object, then emits it.
 */
package unnamed
import io.reactivex.Observable
import io.reactivex.functions.Function

class CurrencyUpdateMapper<T, R>(
        val view: EarnProduct,
        presenter: CurrencyPairPresenter,
        val currencyList: List<*>,
        val homeCurrency: Currency) : Function<Currency, Observable<out EarnProduct>> {

    override fun apply(currency: Currency): Observable<out EarnProduct> {
        view.homeCurrency = homeCurrency.currency
        view.currencySymbol = currency.symbol
        view.homeSymbol = homeCurrency.symbol
        return Observable.just(view)
    }
}
