/*
 * Casts each emitted value to a PusherEvent and its data to Product, then reports that product to
 * the owner's view through onOrderFailed.
 */
package unnamed

import io.reactivex.functions.Consumer

class FundingRateConsumer <T> constructor(obj: MarketCountdownInteractor, product: Product) : Consumer<T> {
    val owner: MarketCountdownInteractor
    init{
        this.owner = obj
    }

    @Override
    override fun accept(value: T) {
        val pusherData = value as PusherEvent<*>
        owner!!.view!!.onOrderFailed(pusherData.data as Product)
    }
}
