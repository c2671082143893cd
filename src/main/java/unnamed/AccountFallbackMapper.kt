package unnamed

class AccountFallbackMapper internal constructor (private val service: PusherSubscriptionInfo, private val account: AssetAccount, private val orderDetail: Currency): jd0<Throwable, lc0<Rate>>{
    /**
     * On any error, falls back to fetching the rate for the account currency against orderDetail's
     * currency code.
     */
    public override fun apply(t: Throwable): lc0<Rate> {
        return service.fetchRate(RateCurrency(account.getCurrency(),null),orderDetail.getCurrencyCode())
          .j(CurrencyEarningsMapperTwo(this))
    }
  

}
