/*
 * RxJava step that writes the requested precision onto one shared EquityResponse and re-emits that
 * same object.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.functions.Function

class CountMapper(private val data: EquityResponse) : Function<Int, Observable<EquityResponse>> {
    override fun apply(precision: Int): Observable<EquityResponse> {
        data.displayPrecision = precision
        return Observable.just(data)
    }
}
