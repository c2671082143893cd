/*
 * Sends each Rx error to the presenter's view as a request error. Nothing is sent while the view
 * is null.
 */
package unnamed
import io.reactivex.functions.Consumer

class AssetsRequestErrorConsumer<T>(@JvmField val owner: AssetsPresenter) : Consumer<Any> {

    override fun accept(t: Any) {
        owner.view?.onRequestError(t as Throwable)
    }
}
