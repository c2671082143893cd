package unnamed
import io.reactivex.functions.Consumer

/**
 * Consumer for an OrderResponse value
 */
class ResultConsumer<T>(val owner: QexSwapInteractor) : Consumer<T> {
    override fun accept(t: T) {
        // The value must be an OrderResponse, otherwise the cast throws.
        owner.view.onOrderResponse(t as OrderResponse)
    }
}
