/*
 * Casts the result to CurrencyAddress and does nothing else with it.
 */
package unnamed

object IgnoreResultConsumer : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
        val result = t as CurrencyAddress
    }
}
