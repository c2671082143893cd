package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class SelectionMapper(val viewModel: ChartData2) : Function<Int, ObservableSource<ChartData2>> {

    /**
     * Mutates the shared viewModel and emits that same instance, so every emission refers to one
     * object.
     */
    override fun apply(position: Int): ObservableSource<ChartData2> {
        viewModel.displayPrecision = position
        return Observable.just(viewModel)
    }
}
