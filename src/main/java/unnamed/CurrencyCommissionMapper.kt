package unnamed

import io.reactivex.functions.Function

import mobi.gartator.data.models.commission.CommissionDataResponse

class CurrencyCommissionMapper (
  private val interactor: RateService,
  private val targetCurrency:Currency,
  private val comission: CommissionDataResponse
) : Function<Currency, Any>{
  override fun apply(currency: Currency): Any {
    // Fetches the commission from the given currency to targetCurrency, then maps the result
    // together with that source currency.
    return interactor.fetchCommission(currency.getCurrencyCode(), targetCurrency.getCurrencyCode())
            .j(CurrencyEarningsMapper(this,currency));
  }
}
