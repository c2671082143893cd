/*
 * Casts the emitted value to Throwable and passes it to the owner's view onError.
 */
package unnamed

class KycConfigErrorConsumer(private val owner: KycConfigPresenter) : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
       owner.view.onError(t as Throwable)
    }
}
