/*
 * Writes an emitted Double into the response's earned rate and returns that same response, cast to
 * R.
 */
package unnamed

import io.reactivex.functions.Function

import mobi.gartator.data.models.commission.CommissionDataResponse

class CommissionRateMapper<T, R>(val response: CommissionDataResponse) : Function<T, R> {
    override fun apply(t: T & Any): R? {
        val rate = t as Double
        response.earned.rate = rate
        return response as R
    }
}
