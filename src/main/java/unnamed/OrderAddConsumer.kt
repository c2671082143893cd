package unnamed

import io.reactivex.functions.Consumer

/**
 * Keeps each execution pushed on the market's executions channel, newest first, until the next
 * flush (TradeFeedConsumer) shows it.
 */
class OrderAddConsumer<T>(
    val orderBook: ExecutionsCachePresenter

) : Consumer<T> {
    override fun accept(t: T) {
        val event = t as PusherEvent<*>
        // Inserts at index 0 so the newest execution comes first; the event's value must be a
        // TradeExecution.
        orderBook.executions.add(0, event.data as TradeExecution)
    }
}
