/*
 * Casts the emitted value to Throwable and shows it on the owner's view.
 */
package unnamed

class ErrorRelayConsumer(private val owner: ChartViewModel) : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
        val e = t as Throwable
        owner.view.showError(e)
    }
}
