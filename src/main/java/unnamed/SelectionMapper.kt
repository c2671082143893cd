package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class SelectionMapper<T, R>(val viewModel: ChartData) : Function<Int, ObservableSource<ChartData>> {

    /**
     * Mutates the shared viewModel and emits that same instance, so every emission refers to one
     * object.
     */
    override fun apply(position: Int): ObservableSource<ChartData> {
        viewModel.setDisplayPrecision(position)
        return Observable.just(viewModel)
    }
}
