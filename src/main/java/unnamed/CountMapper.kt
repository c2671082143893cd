package unnamed

import io.reactivex.Observable
import io.reactivex.functions.Function

class CountMapper(private val data: ChartData2) : Function<Int, Observable<ChartData2>> {
    override fun apply(precision: Int): Observable<ChartData2> {
        // Changes the shared data object before emitting it.
        data.displayPrecision = precision
        return Observable.just(data)
    }
}
