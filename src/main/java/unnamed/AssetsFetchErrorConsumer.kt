package unnamed
import io.reactivex.functions.Consumer

/**
 * Prints the error and passes it to the view, if one is attached.
 */

class AssetsFetchErrorConsumer<T>(@JvmField val presenter: AssetsPresenter) : Consumer<T> {
    override fun accept(throwable: T) {
        // Unchecked cast: a T that is not a Throwable throws ClassCastException.
        val error = throwable as Throwable
        error.printStackTrace()
        presenter.view?.onFetchError(error)
    }
}
