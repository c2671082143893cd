package unnamed

import io.reactivex.functions.Function

import java.util.HashMap

//간단한 btc기준으로 계산해주는 부분
class RateConversionMapper2<T, R>(val list: List<Account2>, val currencyKey: RateCurrency): Function<T, R> {
    override fun apply(t: T): R {
        val map = (t as HashMap<String, Double>)
        for(ro in list) {
            //환익용 키값 변환
            val rate = map.get(AppUtils.buildPairCodeFromCurrency(RateCurrency(ro.currency, false), currencyKey)) as Double
            // Balance 2.0 at rate 0.5 gives btcBalance 1.0; items are changed in place.
            ro.btcBalance = ro.balance * rate
        }
        return list as R
    }
}
