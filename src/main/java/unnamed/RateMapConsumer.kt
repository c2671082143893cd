/*
 * Casts each emitted value to a String-to-Double HashMap and hands it to the owner's view as
 * loaded prices.
 */
package unnamed
import io.reactivex.functions.Consumer

class RateMapConsumer<T>(private val owner: AssetsPresenter) : Consumer<Any> {
    override fun accept(any: Any?) {
        owner.view.onPricesLoaded(any as HashMap<String, Double>)
    }
}
