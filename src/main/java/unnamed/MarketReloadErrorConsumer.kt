/*
 * Rx consumer that casts each item to Throwable, prints its trace and shows a product error for
 * the request.
 */
package unnamed

import io.reactivex.functions.Consumer

class MarketReloadErrorConsumer<T>(
    private val presenter: MarketCountdownInteractor,
    private val request: Product
) :
    Consumer<T> {

    override fun accept(t: T) {
        (t as Throwable).printStackTrace()
        presenter.view.showProductError(request)
    }
}
