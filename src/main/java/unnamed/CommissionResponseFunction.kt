/*
 * Rx function that ignores its array input and always returns the captured commission response,
 * unchecked-cast to R.
 */
package unnamed

import io.reactivex.functions.Function
import mobi.gartator.data.models.commission.CommissionDataResponse

class CommissionResponseFunction<T, R>(val response: CommissionDataResponse) : Function<Array<Any>, R> {

    override fun apply(it: Array<Any>): R {
        return response as R
    }
}
