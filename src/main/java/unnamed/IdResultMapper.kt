package unnamed

import io.reactivex.Observable
import io.reactivex.functions.Function

class IdResultMapper(@JvmField val repository: ChartData2) :
    Function<Int, Observable<ChartData2>> {
    /**
     * Every call overwrites the shared repository's display precision before passing the
     * repository on.
     */
    override fun apply(id: Int): Observable<ChartData2> {
        repository.displayPrecision = id
        return Observable.just(repository)
    }
}
