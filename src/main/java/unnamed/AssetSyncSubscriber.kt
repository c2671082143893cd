/*
 * Builds a Single that, on subscription, copies market figures from the settings service onto the
 * product service's product, refreshes the interactor's subscriptions, then emits that product.
 */
package unnamed

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class AssetSyncSubscriber(private val source: CurrencyListMapper2, private val items: MutableList<Currency>?) :
    SingleOnSubscribe<Product> {

    /**
     * A null service makes a !! throw here, and Single.create passes that exception to onError
     * instead of emitting.
     */
    override fun subscribe(emitter: SingleEmitter<Product>) {
        // Copy the latest market figures onto the product before emitting it
        source.productService!!.lastTradedPrice = source.settingsService!!.lastTradedPrice
        source.productService!!.marketAsk = source.settingsService!!.marketAsk
        source.productService!!.marketBid = source.settingsService!!.marketBid
        source.productService!!.volume24h = source.settingsService!!.volume24h

        source.interactor.subscriptions.refresh()

        // Emits the same productService object that was just changed, so every holder of it sees
        // the new figures.
        emitter.onSuccess(source.productService!!)
    }

}
