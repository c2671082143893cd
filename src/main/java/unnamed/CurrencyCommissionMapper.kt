/*
 * For a source currency, fetches the commission from its code to the target currency's code and
 * maps the result with an EarnedRateMapper built from the commission response given at
 * construction.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

import mobi.gartator.data.models.commission.CommissionDataResponse

class CurrencyCommissionMapper (
  private val interactor: CommissionDataService,
  private val targetCurrency:Currency,
  private val comission: CommissionDataResponse
) : Function<Currency, Single<CommissionDataResponse>>{
  override fun apply(currency: Currency): Single<CommissionDataResponse> {
    return interactor.fetchCommission(currency.getCurrencyCode(), targetCurrency.getCurrencyCode())
            .map(EarnedRateMapper(comission));
  }
}
