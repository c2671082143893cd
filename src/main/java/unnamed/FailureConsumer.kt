package unnamed
import io.reactivex.functions.Consumer

/**
 * Prints the error and tells the view that loading failed.
 */
class FailureConsumer<T> (@JvmField val presenter: RefreshPresenter) : Consumer<T> {
    /**
     * Throws ClassCastException if T is not a Throwable.
     */
    override fun accept(throwable: T) {
        (throwable as Throwable).printStackTrace()
        presenter.view.showLoadError()
    }
}
