/*
 * RxJava error consumer that passes each Throwable to the view model's view through showError.
 */
package unnamed
import io.reactivex.functions.Consumer

class PositionManagerErrorConsumer(
    @JvmField val presenter: PositionManagerViewModel
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        presenter.view.showError(t)
    }
}
