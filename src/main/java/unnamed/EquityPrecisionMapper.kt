/*
 * RxJava flat-mapping step that writes each incoming digit count into the captured model's
 * displayPrecision and then emits that same mutated model.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class EquityPrecisionMapper(private val model: EquityViewModel) : Function<Int, ObservableSource<EquityViewModel>> {
    override fun apply(maximumFractionDigit: Int): ObservableSource<EquityViewModel> {
        model.displayPrecision = maximumFractionDigit
        return Observable.just(model)

    }
}
