package unnamed

import io.reactivex.functions.Function

class CountMapper<T, R>(private val data: ChartData2) : Function<Int, Observable2<ChartData2>> {
    override fun apply(precision: Int): Observable2<ChartData2> {
        // Changes the shared data object before emitting it.
        data.displayPrecision = precision
        return Observable2.just(data)
    }
}
