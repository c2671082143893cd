/*
 * Forwards an RxJava error value to the owner's view, and does nothing when that view is null.
 */
package unnamed
import io.reactivex.functions.Consumer

class EarnSubscribeErrorConsumer<T> internal constructor(private val owner: EarnInteractor):Consumer<Any?>{

  override fun accept(value: Any?) {
    val throwable = value as Throwable
    owner.view?.showError(throwable)
  }
}
