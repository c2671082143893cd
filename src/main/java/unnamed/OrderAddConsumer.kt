package unnamed

import io.reactivex.functions.Consumer

class OrderAddConsumer<T>(
    val orderBook: ExecutionsCachePresenter

) : Consumer<T> {
    override fun accept(t: T) {
        val event = t as PusherEvent
        // Inserts at index 0 so the newest execution comes first; throws if executions is null.
        orderBook.getExecutions()!!.add(0, event.data)
    }
}
