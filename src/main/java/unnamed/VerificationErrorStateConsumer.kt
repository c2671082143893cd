/*
 * Rx error consumer that ignores the throwable and shows the presenter view's error state.
 */
package unnamed

import io.reactivex.functions.Consumer

class VerificationErrorStateConsumer<T>(private val presenter: DataPresenter) : Consumer<Throwable> {
	override fun accept(throwable: Throwable?) = presenter.view.showErrorState()
}
