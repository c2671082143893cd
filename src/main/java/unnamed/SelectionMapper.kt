/*
 * Sets the chosen position as displayPrecision on the one shared EquityResponse and emits that
 * same mutated object.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class SelectionMapper(val viewModel: EquityResponse) : Function<Int, ObservableSource<EquityResponse>> {

    override fun apply(position: Int): ObservableSource<EquityResponse> {
        viewModel.displayPrecision = position
        return Observable.just(viewModel)
    }
}
