/*
 * Tells the presenter's view that loading failed, whatever throwable arrives, including null.
 */
package unnamed

import io.reactivex.functions.Consumer

class ErrorHandler(private val presenter: PoaPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        presenter.view.onLoadFailed()
    }
}
