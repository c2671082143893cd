/*
 * Stores the given id as the held response's display precision, then emits that same response
 * object.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.functions.Function

class IdResultMapper(@JvmField val repository: EquityResponse) :
    Function<Int, Observable<EquityResponse>> {
    override fun apply(id: Int): Observable<EquityResponse> {
        repository.displayPrecision = id
        return Observable.just(repository)
    }
}
