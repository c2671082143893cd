/*
 * Ignores the incoming error and instead fetches the rate from the account's currency to the order
 * detail's currency code, then passes that Single through j with a CurrencyEarningsMapperTwo.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

class AccountFallbackMapper internal constructor (private val service: PusherSubscriptionInfo, private val account: AssetAccount, private val orderDetail: Currency): Function<Throwable, Single<Rate>>{
    public override fun apply(t: Throwable): Single<Rate> {
        return service.fetchRate(RateCurrency(account.getCurrency(),null),orderDetail.getCurrencyCode())
          .j(CurrencyEarningsMapperTwo(this))
    }
  

}
