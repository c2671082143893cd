package unnamed

import io.reactivex.functions.Consumer

class FundingRateConsumer <T> constructor(obj: ErrorPresenter3, product: Product) : Consumer<T> {
    val owner: ErrorPresenter3
    init{
        this.owner = obj
    }

    @Override
    override fun accept(value: T) {
        // The event data is expected to be a Product, which is reported through onOrderFailed.
        val pusherData = value as PusherEvent<*>
        owner!!.view!!.onOrderFailed(pusherData.data as Product)
    }
}
