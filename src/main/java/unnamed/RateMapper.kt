/*
 * For each currency pair, builds its code, reads that rate from the response and records it in the
 * calculation under the current time window. The value is stored in the rates map given to the
 * constructor, and that same map is returned, so earlier entries remain.
 */
package unnamed

import io.reactivex.functions.Function
import mobi.gartator.helpers.rate.NewRateCalculation

class RateMapper(private val calculation: NewRateCalculation,private val pairs:List<Pair<RateCurrency,RateCurrency>>,private val rates:HashMap<String,Double>):Function<ConvertRate, HashMap<String, Double>> {
    override fun apply(convertRate: ConvertRate): HashMap<String, Double> {
        val data = convertRate.rates
        pairs.forEach{
            val code = AppUtils.buildPairCodeFromCurrency(it.first,it.second)
            val temp = data[code]
            // A pair that is missing from the response is recorded and stored as 0.0.
            val priceValue = temp?.parseDoubleOrZero() ?: 0.0
            calculation.collectRate(code,priceValue,calculation.currentTimeWindow())
            rates[code] = priceValue
        }
        return rates
    }
}
